/*
 * Stand-in for the vendor ML SDK's dynamic module loader. The modules ship inside the app, so the
 * creator is the class the initializer names, built in this process and handed to the bridge;
 * the module's context is the app's.
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;

public abstract class AbstractInitializer implements IInitializer {
    public Context context;
    public IInterface delegate;

    public abstract IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception;

    public abstract String getCreatorClass();

    public abstract int getMinApkVersion();

    public abstract String getModuleName();

    @Override
    public void initial(Context context) {
        this.context = context;
    }

    @Override
    public IInterface getDynamicDelegate() {
        if (delegate == null) {
            try {
                IBinder creator = (IBinder) Class.forName(getCreatorClass()).getDeclaredConstructor().newInstance();
                delegate = generateDynamicDelegateBridge(creator);
            } catch (Exception e) {
                SmartLog.e("AbstractInitializer", getModuleName() + " not loaded: " + e);
            }
        }
        return delegate;
    }

    @Override
    public Context getDynamicContext() {
        return context;
    }

    @Override
    public boolean switchDynamicContext() {
        return false;
    }
}
