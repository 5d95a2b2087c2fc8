/*
 * Stand-in for the vendor security kit's SafeBroadcastReceiver: hands each broadcast on as a
 * SafeIntent, and drops one that can't be read.
 */
package com.huawei.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    public abstract void onReceiveMsg(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onReceiveMsg(context, new SafeIntent(intent));
        }
    }
}
