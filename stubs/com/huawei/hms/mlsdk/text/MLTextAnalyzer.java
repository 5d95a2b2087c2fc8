/*
 * Stand-in for the vendor ML SDK's text analyzer. The on-device engine (libHmsOcrRecoge) is not
 * part of this build, so a local analyzer fails its task; the cloud analyzer reads the picture
 * with CloudTextRecognizer on a worker thread, as the cloud call would run off the caller's
 * thread.
 */
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

import unnamed.Task;
import unnamed.TaskImpl;

public class MLTextAnalyzer {
    private final boolean remote;

    public MLTextAnalyzer(boolean remote) {
        this.remote = remote;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        TaskImpl<MLText> task = new TaskImpl<>();
        if (!remote) {
            task.setException(new MLException("The on-device text recognition engine is not available.", 2));
            return task;
        }
        new Thread(() -> task.setResult(CloudTextRecognizer.recognize(frame.getPreviewBitmap()))).start();
        return task;
    }

    public void stop() throws IOException {
    }
}
