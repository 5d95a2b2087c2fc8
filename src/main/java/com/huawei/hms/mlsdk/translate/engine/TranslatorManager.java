/*
 * Serializes access to the process-wide translation delegate through synchronized methods.
 * translate starts the delegate lazily through prepare, which uses the context stored by
 * initialize, so initialize should run first. A start that throws or returns a negative value
 * leaves initialized false, so the next translate tries again. release destroys the delegate and
 * clears the flag, so the following translate starts it afresh.
 */
package com.huawei.hms.mlsdk.translate.engine;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.translate.IRemoteTranslateDelegate;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.translate.TranslateParcel;
import com.huawei.hms.translate.model.chinese.TranslateDelegateImpl;

/**
 * Holds the on-device translation engine of the process: it is started once (the engine loads
 * its native library then) and released when no translator needs it.
 */
public class TranslatorManager {
    public static final String TAG = "TranslatorManager";
    public static final TranslatorManager INSTANCE = new TranslatorManager();

    public final IRemoteTranslateDelegate delegate = TranslateDelegateImpl.getInstance();
    public Context context;
    /**
     * Set only by a successful prepare and cleared by release.
     */
    public boolean initialized = false;

    public static TranslatorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context;
    }

    /**
     * Starts the engine unless it is running.
     */
    public synchronized void prepare(Context context, TranslateOptionsParcel options) {
        if (initialized) {
            return;
        }
        try {
            initialized = delegate.initial(ObjectWrapper.wrap(context), options) >= 0;
        } catch (Exception e) {
            SmartLog.e(TAG, "initial failed: " + e.getMessage());
        }
    }

    /**
     * The engine's translation, or null if it gives none.
     */
    public synchronized String translate(Bundle params, TranslateFrameParcel frame, TranslateOptionsParcel options)
            throws Exception {
        prepare(context, options);
        TranslateParcel result = delegate.translate(params, frame, options);
        // A missing parcel gives null, which LocalTranslateEngine turns into an MLException with
        // code 2.
        return result == null ? null : result.translateResult;
    }

    public synchronized int getModelLevel(Context context, String languageCode) {
        try {
            return delegate.getModelLevel(languageCode);
        } catch (Exception e) {
            SmartLog.e(TAG, "getModelLevel failed: " + e.getMessage());
            // Falls back to level 2 when the delegate throws, the same default ModelLevelUtils
            // uses for unknown pairs.
            return 2;
        }
    }

    public synchronized void release(Context context) {
        try {
            delegate.destroy();
        } catch (Exception e) {
            SmartLog.e(TAG, "destroy failed: " + e.getMessage());
        }
        // Cleared even when destroy throws, so the next prepare calls initial again.
        initialized = false;
    }
}
