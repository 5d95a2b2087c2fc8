/*
 * Stand-in for the vendor account SDK's SMS reader client (obfuscated name aj, as its callers use
 * it). There is no SMS service here: a() and a(phoneNumber) register the request for the next
 * message and succeed; no message ever comes.
 */
package com.huawei.hms.hwid;

import android.content.Context;

import com.huawei.hms.api.Api;

import unnamed.Task;
import unnamed.TaskImpl;

public class aj {
    private final Context context;

    public aj(Context context, Api<?> api, Object options, ah builder) {
        this.context = context;
    }

    public Task<Void> a() {
        return a(null);
    }

    public Task<Void> a(String phoneNumber) {
        TaskImpl<Void> task = new TaskImpl<>();
        if (context == null) {
            task.setException(new IllegalArgumentException("no context"));
        } else {
            task.setResult(null);
        }
        return task;
    }
}
