/*
 * Turns speech engine callbacks into updates on the capture screen and into the activity's result.
 * Energy readings drive the activity's wave painter, and state and error codes become state text
 * in the details view. The final recognition text goes back to the caller in the "result" extra,
 * and then the activity finishes. It reaches the activity only through that activity's static
 * helpers, and an error hands off to ErrorRunnable one second later.
 */
package com.huawei.hms.mlplugin.asr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.mlsdk.asr.engine.AsrEngine;
import com.huawei.hms.mlsdk.asr.engine.AsrEngineConfig;
import com.huawei.hms.mlsdk.asr.engine.AsrError;
import com.huawei.hms.mlsdk.asr.engine.AsrResult;

public class AsrCaptureCallback implements AsrEngine.Callback {
    /**
     * Kept so that onResult can check the configured feature when an intermediate result arrives.
     */
    public final AsrEngineConfig config;

    public final MLAsrCaptureActivity activity;

    public AsrCaptureCallback(MLAsrCaptureActivity activity, AsrEngineConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onEnergy(double energy, byte[] buffer, Bundle bundle) {
        Object painter = MLAsrCaptureActivity.getWavePainter(activity);
        // Only a DefaultWavePainter gets energy updates, so a custom painter loaded from the
        // WAVE_PAINTER_CLASS extra receives none from here.
        if (painter instanceof DefaultWavePainter) {
            DefaultWavePainter wavePainter = (DefaultWavePainter) painter;
            wavePainter.updateEnergy(energy, buffer, bundle);
        }
    }

    @Override
    public void onError(AsrError error, String uuid) {
        // The SDK code is remapped first. For example, SDK code 7 arrives here as 11202 and
        // selects the text for state 7, while 40 becomes 11203 and falls to the state 40 text.
        int code = MLAsrCaptureActivity.convertErrorCode(activity, error.getErrorCode());
        AsrLog.logError("AsrProcessor", "onError code : " + code + ", message : " + error.getSubErrorCode() + ", "
            + error.getMessage());
        String stateText;
        if (code == 11202) {
            stateText = MLAsrCaptureActivity.getStateText(activity, 7);
        } else if (code == 11204) {
            stateText = MLAsrCaptureActivity.getStateText(activity, 6);
        } else {
            stateText = MLAsrCaptureActivity.getStateText(activity, 40);
        }
        MLAsrCaptureActivity.showDetailsText(activity, stateText);
        View view = activity.getWindow().getDecorView();
        Runnable run = new ErrorRunnable(this, uuid, code, error);
        // The ErrorRunnable is posted to run 1000 ms after the state text has been put on screen.
        view.postDelayed(run, 1000L);
    }

    @Override
    public void onResult(AsrResult result) {
        // ret code 5 marks an intermediate result
        if (result.getRetCode() == 5) {
            // Partial text is shown only when the feature is 11. With any other feature,
            // intermediate results are dropped until the final one arrives.
            if (config.getFeature() == 11) {
                MLAsrCaptureActivity.showDetailsText(activity, result.getText());
            }
            return;
        }

        MLAsrCaptureActivity.showDetailsText(activity, result.getText());

        Intent intent = new Intent();
        AsrLog.logInfo("AsrProcessor", "onResult in capture activity====>" + result.getText());
        // A null text is sent back as an empty string, so the caller always finds the "result"
        // extra.
        intent.putExtra("result", result.getText() == null ? "" : result.getText());
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public void onState(int state) {
        if (!MLAsrCaptureActivity.isStateDisplayable(activity, state)) {
            return;
        }
        MLAsrCaptureActivity.showDetailsText(activity, MLAsrCaptureActivity.getStateText(activity, state));
    }
}
