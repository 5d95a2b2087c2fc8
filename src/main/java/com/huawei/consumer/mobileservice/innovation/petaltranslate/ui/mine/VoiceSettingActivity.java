/*
 * Shows and edits text-to-speech voice and speed preferences. initData reads both values from
 * OfflineSettings into the speed and voice fields and turns them into labels. Tapping a row opens
 * a selector dialog seeded with the current field value. The dialogs are created once and reused,
 * and each show attaches a fresh listener bound to this activity.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import unnamed.Logger2;
import unnamed.OfflineSettings;
import unnamed.SpeedListener;
import unnamed.SpeedSettingDialog;
import unnamed.VoiceListener;
import unnamed.VoiceSelectDialog;

public class VoiceSettingActivity extends BaseActivity implements View.OnClickListener {
    public TextView voiceValueText;
    public TextView speedValueText;

    public SpeedSettingDialog speedSelector;

    public VoiceSelectDialog voiceSelector;

    /**
     * Stored setting keys that seed the dialogs; speed is compared against "0.5" and "1.5", voice
     * against "male" and "female".
     */
    public String speed;
    public String voice;

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_voice_setting;
    }

    @Override
    public void initViews() {
        voiceValueText = findViewById(R.id.txt_my_voice_value);
        speedValueText = findViewById(R.id.txt_my_speed_value);
        findViewById(R.id.layout_voice).setOnClickListener(this);
        findViewById(R.id.layout_speed).setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle data) {
        // Relies on the TextViews found in initViews being set before this runs, since both label
        // updates write to them.
        speed = OfflineSettings.getInstance().getSpeedSetting();
        updateSpeedLabel(speed);
        voice = OfflineSettings.getInstance().getVoiceSetting();
        updateVoiceLabel(voice);
    }

    public final void showSpeedDialog() {
        // The first call builds the dialog with the current speed; later calls reuse it and only
        // reset the selected speed.
        if (speedSelector == null) {
            speedSelector = new SpeedSettingDialog(speed);
        } else {
            speedSelector.setSpeed(speed);
        }
        speedSelector.show(this);
        // The listener is attached after show, with a new instance on every call.
        speedSelector.setListener(new SpeedListener(VoiceSettingActivity.this));
    }

    public final void showVoiceDialog() {
        if (voiceSelector == null) {
            voiceSelector = new VoiceSelectDialog(voice);
        } else {
            voiceSelector.setGender(voice);
        }
        voiceSelector.showDialog(this);
        voiceSelector.setListener(new VoiceListener(VoiceSettingActivity.this));
    }

    public final void updateSpeedLabel(String key) {
        int resId;
        TextView tv;
        // "1.5" maps to fast and "0.5" to slow; any other key, including null, shows medium.
        if (TextUtils.equals("1.5", key)) {
            tv = speedValueText;
            resId = R.string.app_setting_speed_short_fast;
        } else if (TextUtils.equals("0.5", key)) {
            tv = speedValueText;
            resId = R.string.app_setting_speed_short_slow;
        } else {
            tv = speedValueText;
            resId = R.string.app_setting_speed_short_medium;
        }
        tv.setText(getString(resId));
    }

    public final void updateVoiceLabel(String voice) {
        int textResId;
        TextView targetTextView;

        // Unlike speed, an unrecognized or null voice returns early and leaves the existing label
        // text unchanged.
        boolean isMale = TextUtils.equals("male", voice);
        if (isMale) {
            Logger2.info(" voice： " + voice);
            targetTextView = voiceValueText;
            textResId = R.string.app_setting_voice_male;
        } else {
            boolean isFemale = TextUtils.equals("female", voice);
            if (!isFemale) {
                return;
            }
            Logger2.info(" voice： " + voice);
            targetTextView = voiceValueText;
            textResId = R.string.app_setting_voice_female;
        }
        targetTextView.setText(getString(textResId));
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored silently.
        int id = view.getId();
        if (id == R.id.layout_voice) {
            showVoiceDialog();
        } else if (id == R.id.layout_speed) {
            showSpeedDialog();
        }
    }
}
