/*
 * Stand-in for the vendor speech capture screen's error step: after the error text has shown, it
 * hands back what was heard so far with the error code ("errorCode") and closes the screen.
 */
package com.huawei.hms.mlplugin.asr;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.mlsdk.asr.engine.AsrError;

public class ErrorRunnable implements Runnable {
    private final AsrCaptureCallback callback;
    private final int code;
    private final AsrError error;

    public ErrorRunnable(AsrCaptureCallback callback, String uuid, int code, AsrError error) {
        this.callback = callback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        MLAsrCaptureActivity activity = callback.activity;
        Intent intent = new Intent();
        intent.putExtra("result", activity.asrEngine.getAsrResult());
        intent.putExtra("errorCode", code);
        intent.putExtra("errorMessage", error.getMessage());
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
