/*
 * Shows one piece of text on a full-screen page. Callers open it through start, which puts the
 * text in the "intent_enlarge_content" extra. initData reads that extra into the TextView bound by
 * initViews, and the back icon is handled by BackClickListener.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import unnamed.ActivityNavigator;
import unnamed.BackClickListener;

public class EnlargeActivity extends BaseActivity{

    public TextView contentView;

    public static void start(Activity from,String content){
        Intent intent = new Intent(from,EnlargeActivity.class);
        intent.putExtra("intent_enlarge_content",content);
        ActivityNavigator.startActivity(from,intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_enlarge;
    }

    @Override
    public void initViews() {
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        // A plain BasePresenter, because the page has no data work of its own.
        return new BasePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields null, which TextView shows as empty text.
        String  content = getIntent().getStringExtra("intent_enlarge_content");
        contentView.setText(content);
    }

    @Override
    public void setupWindow() {
        View decorView = getWindow().getDecorView();
        // Content is laid out under the system bars and the navigation bar is hidden; IMMERSIVE
        // keeps the flags set until the user swipes a bar back in.
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        Window window = getWindow();
        // Both bars are transparent, so the layout shows through whenever they reappear.
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }
}
