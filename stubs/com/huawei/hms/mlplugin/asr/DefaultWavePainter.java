/*
 * Stand-in for the vendor speech capture screen's DefaultWavePainter: hands the voice energy to
 * the wave view.
 */
package com.huawei.hms.mlplugin.asr;

import android.os.Bundle;

import com.huawei.hms.mlplugin.asr.view.VoiceWaveView;

public class DefaultWavePainter implements WavePainter {
    private final VoiceWaveView view;

    public DefaultWavePainter(VoiceWaveView view) {
        this.view = view;
    }

    public void updateEnergy(double energy, byte[] buffer, Bundle bundle) {
        if (view != null) {
            view.setEnergy(energy);
        }
    }
}
