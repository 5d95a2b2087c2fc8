/*
 * Stand-in for the vendor ML SDK's IInitializer: the loader of one dynamic module.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

public interface IInitializer {
    void initial(Context context);

    IInterface getDynamicDelegate();

    Context getDynamicContext();

    boolean switchDynamicContext();

    void release();
}
