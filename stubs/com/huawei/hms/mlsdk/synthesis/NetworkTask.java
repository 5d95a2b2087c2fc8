/*
 * Stand-in for the vendor network kit's call handle of one synthesis task: cancelling it stops the
 * call, or keeps it from starting.
 */
package com.huawei.hms.mlsdk.synthesis;

import okhttp3.Call;

public class NetworkTask {
    public Call call;
    public boolean canceled;

    public synchronized boolean start(Call call) {
        this.call = call;
        return !canceled;
    }

    public synchronized void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
