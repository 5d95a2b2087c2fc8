/*
 * Settings screen with two entries: the update row opens VoiceSettingActivity and the service row
 * opens ServiceSettingActivity, both started through ActivityNavigator.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.minimal.ServiceSettingActivity;

import unnamed.ActivityNavigator;
import unnamed.Logger2;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.app_layout_setting;
    }

    @Override
    public void initViews() {
        // Both rows share this activity as listener, so onClick dispatches by view id.
        findViewById(R.id.layout_update).setOnClickListener(this);
        findViewById(R.id.rl_service_setting).setOnClickListener(this);
    }

    /**
     * No presenter is needed: the screen holds no state and only forwards clicks.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle data) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the two rows registered in initViews are expected here; any other id is logged as a
        // warning and ignored.
        int id = view.getId();
        if (id == R.id.layout_update) {
            intent = new Intent(SettingActivity.this, VoiceSettingActivity.class);
            ActivityNavigator.startActivity(this, intent);
        } else if (id == R.id.rl_service_setting) {
            intent = new Intent(SettingActivity.this, ServiceSettingActivity.class);
            ActivityNavigator.startActivity(this, intent);
        } else {
            Logger2.warn("null Click");
        }
    }
}
