/*
 * Stand-in for the vendor speech capture screen's BaseActivity: shows the subclass's layout and
 * lets it find its views, the wave view among them.
 */
package com.huawei.hms.mlplugin.asr;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.mlplugin.asr.view.VoiceWaveView;

public abstract class BaseActivity extends Activity {
    public VoiceWaveView voiceWaveView;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        initViews();
    }
}
