/*
 * Owns the single bridge to the dynamically loaded language detection module. loadModule sets up
 * the module and asks for a download when one is needed, initDelegate initialises the remote
 * delegate, detect2 runs a detection, and releaseDelegate tears the delegate down. The shared
 * initialized flag records whether the delegate accepted initialisation, so detect2 initialises
 * only on demand and release destroys only what was set up. Every instance method is synchronized
 * on the one instance, so initialisation, detection and release never interleave. Failures are
 * logged and reported as -1 or a null list instead of being thrown.
 */
package com.huawei.hms.mlsdk.langdetect.p;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectDelegate;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.util.List;

/**
 * RemoteLangDetectManager.
 *
 */
public class RemoteLangDetectManager {
    /**
     * Set only after the delegate's initial call returns a non-negative code, and cleared again by
     * releaseDelegate.
     */
    public boolean initialized = false;

    /**
     * The holder class builds the instance when getInstance is first called, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static final class ManagerHolder {
        private static final RemoteLangDetectManager INSTANCE = new RemoteLangDetectManager(null);
    }

    public RemoteLangDetectManager(DelegateMarker marker) {
    }

    /**
     * get RemoteLangDetectManager instance
     */
    public static RemoteLangDetectManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    /**
     * Destroy the engine of the dynamic delegate.
     */
    public synchronized int destroyDelegate(Context context) {
        // Stays -1 when there is no delegate or destroy throws; otherwise the delegate's own code
        // is returned.
        int errorCode = -1;
        IInterface delegate = LangDetectInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            return errorCode;
        }

        try {
            errorCode = ((IRemoteLangDetectDelegate) delegate).destroy();
        } catch (Exception e) {
            SmartLog.d("RemoteLanguageDecoder", "destroy Exception e: " + e);
        } catch (Throwable e) {
            SmartLog.d("RemoteLanguageDecoder", "destroy Throwable e: " + e);
        }

        return errorCode;
    }

    /**
     * The bridge locally creates an engine and initializes it.
     */
    public synchronized int initDelegate(Context context, LangDetectOptionsParcel options) {
        int errorCode = -1;
        boolean needRetry = false;

        // Runs at most twice: one try with the current dynamic context and, if that fails and the
        // initializer can switch context, one retry.
        for (;;) {
            IInitializer initializer = LangDetectInitializer.getInstance();
            IInterface delegate = initializer.getDynamicDelegate();
            if (delegate == null) {
                return -1;
            }

            try {
                Context dynamicContext = initializer.getDynamicContext();
                errorCode = ((IRemoteLangDetectDelegate) delegate).initial(
                    ObjectWrapper.wrap(dynamicContext), options);
                // A negative code counts as failure and falls through to the retry check, just as
                // an exception does.
                if (errorCode >= 0) {
                    initialized = true;
                    return errorCode;
                }
            } catch (Exception e) {
                SmartLog.e("RemoteLanguageDecoder", "initial Exception e: " + e);
            } catch (Throwable e) {
                SmartLog.e("RemoteLanguageDecoder", "initial Throwable e: " + e);
            }
            // Only retry once. If the task fails next time, break away.
            if (needRetry || !initializer.switchDynamicContext()) {
                break;
            }
            // Example: the first initial call returns -2 and the context switch succeeds, so the
            // loop runs again; a second failure breaks out and returns -1.
            needRetry = true;
        }

        return -1;
    }

    /**
     * Invoke a detection API of the bridge, initializing it first if needed.
     */
    public synchronized List<LangDetectParcel> detect2(Context context, Bundle params,
        LangDetectFrameParcel frame, LangDetectOptionsParcel options) {
        List<LangDetectParcel> ret = null;

        // Returns null without touching the delegate when the module is not available for this
        // context.
        if (!AvailableAdapterManager.getInstance().isAvailable(context, LangDetectInitializer.getInstance())) {
            return ret;
        }

        // initialize
        if (!initialized) {
            // Initialises on demand with the caller's options; initDelegate already sets the flag
            // on success, so this assignment only repeats it.
            if (initDelegate(context, options) >= 0) {
                initialized = true;
            }
        }
        if (!initialized) {
            return ret;
        }

        // run
        IInterface delegate = LangDetectInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            return ret;
        }

        try {
            // Only Exception is caught here, so an Error from the delegate reaches the caller;
            // callers in MLLocalLangDetector treat a null or empty list as no detection.
            ret = ((IRemoteLangDetectDelegate) delegate).detect(params, frame, options);
        } catch (Exception e) {
            SmartLog.d("RemoteLanguageDecoder", "detect Exception  e: " + e);
        }

        return ret;
    }

    /**
     * Initialize the dynamic module and request its download if needed.
     */
    public synchronized void loadModule(Context context) {
        // Sets up the initializer with the context first, then lets the availability manager
        // request a download if it finds one is needed.
        LangDetectInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, LangDetectInitializer.getInstance());
    }

    /**
     * release
     */
    public synchronized void releaseDelegate(Context context) {
        // Destroys the engine only if it was initialised, then resets the flag so the next detect2
        // initialises again.
        if (initialized) {
            destroyDelegate(context);
            initialized = false;
        }
        // The adapter and the initializer are released even when nothing was initialised.
        AvailableAdapterManager.getInstance().release(context);
        LangDetectInitializer.getInstance().release();
    }
}
