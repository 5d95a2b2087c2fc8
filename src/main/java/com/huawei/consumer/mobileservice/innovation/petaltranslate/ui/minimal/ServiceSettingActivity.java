/*
 * Lets the user choose between full and minimal service modes, stored as a flag in
 * TranslateSettings. initViews reflects the stored mode by marking exactly one of two icons
 * selected, and each icon tap writes the new mode and swaps the icons. Choosing minimal also
 * resets two other settings and opens MainActivity.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.minimal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;

import unnamed.TranslateSettings;

public class ServiceSettingActivity extends BaseActivity implements View.OnClickListener {
    public ImageView fullServiceIcon = null;
    public ImageView minimalServiceIcon = null;
    @Override
    public int getLayoutId() {
        return R.layout.app_service_setting;
    }

    @Override
    public void initViews() {
        fullServiceIcon = findViewById(R.id.iv_full_service);
        minimalServiceIcon = findViewById(R.id.iv_minimal_service);
        this.minimalServiceIcon.setOnClickListener(this);
        this.fullServiceIcon.setOnClickListener(this);
        // The two icons always show opposite states: one uses the selected-on drawable and the
        // other the off drawable.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            this.fullServiceIcon.setImageResource(R.drawable.app_icon_select_off);
            this.minimalServiceIcon.setImageResource(R.drawable.app_icon_select_on);
        } else {
            this.fullServiceIcon.setImageResource(R.drawable.app_icon_select_on);
            this.minimalServiceIcon.setImageResource(R.drawable.app_icon_select_off);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle data) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_full_service) {
            // Full mode only clears the flag and updates the icons; the user stays on this screen.
            TranslateSettings.getInstance().setInMinimalMode(Boolean.valueOf(false));
            this.fullServiceIcon.setImageResource(R.drawable.app_icon_select_on);
            this.minimalServiceIcon.setImageResource(R.drawable.app_icon_select_off);
        } else if (id == R.id.iv_minimal_service) {
            TranslateSettings.getInstance().setInMinimalMode(Boolean.valueOf(true));
            // Switching to minimal withdraws the agreement flag and sets the services dialog
            // status to true before MainActivity starts, so both are stored when it launches.
            TranslateSettings.getInstance().setAgreeKey(false);
            TranslateSettings.getInstance().setOpenServicesDialogStatus(true);
            this.fullServiceIcon.setImageResource(R.drawable.app_icon_select_off);
            this.minimalServiceIcon.setImageResource(R.drawable.app_icon_select_on);
            startActivity(new Intent(ServiceSettingActivity.this, MainActivity.class));
        }
    }
}
