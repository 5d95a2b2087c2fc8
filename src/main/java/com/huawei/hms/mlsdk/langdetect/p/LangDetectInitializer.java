package com.huawei.hms.mlsdk.langdetect.p;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Initializer of the dynamic language detection module.
 *
 */
public class LangDetectInitializer extends AbstractInitializer {
    /**
     * marker is ignored. The holder creates the only instance and passes null.
     */
    public LangDetectInitializer(InitializerMarker marker) {
    }

    /**
     * get LangDetectInitializer instance
     */
    public static LangDetectInitializer getInstance() {
        return InitializerHolder.INSTANCE;
    }

    /**
     * Obtains the creator from the IBinder and asks it for a new remote delegate.
     */
    @Override
    public IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        // Each call asks the creator for a new delegate instead of reusing an earlier one.
        return IRemoteLangDetectCreator.Stub.asInterface(binder).newRemoteLangDetectDelegate();
    }

    /**
     * module creator class name
     */
    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.langdetect.Creator";
    }

    /**
     * Obtains a delegate to the bridge of the dynamic loader.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Overridden to add a lock on this instance around the inherited lookup.
        return super.getDynamicDelegate();
    }

    /**
     * module min version
     */
    @Override
    public int getMinApkVersion() {
        return 10000300;
    }

    /**
     * dynamic module name
     */
    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_langdetect";
    }

    /**
     * Nothing to release.
     */
    @Override
    public void release() {
    }


    /**
     * Holder class: the JVM creates the instance lazily and once, on the first getInstance call.
     */
    private static final class InitializerHolder {
        private static final LangDetectInitializer INSTANCE = new LangDetectInitializer(null);
    }
}
