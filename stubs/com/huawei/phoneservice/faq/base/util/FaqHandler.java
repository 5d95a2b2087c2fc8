/*
 * Stand-in for the vendor feedback SDK's FaqHandler: a main-thread handler that passes each
 * message to its CallBack.
 */
package com.huawei.phoneservice.faq.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class FaqHandler extends Handler {
    public interface CallBack {
        void handleMessage(int what, Message msg);
    }

    private final CallBack callBack;

    public FaqHandler(CallBack callBack) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        callBack.handleMessage(msg.what, msg);
    }
}
