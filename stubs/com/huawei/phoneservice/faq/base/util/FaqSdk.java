/*
 * Stand-in for the vendor feedback SDK's entry point (FaqSdk). It holds the parameters the host
 * app hands over at init, under the FaqConstants key names (the customer-service server under
 * grsCcpcAddress, country, language, channel, appVersion, model, accessToken...), and answers
 * getSdk(key). A value the server refuses is reported to the host (onSdkErr); the host's new value
 * (setSdk) reaches the update listeners waiting for it.
 */
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigRequest;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FaqSdk {
    /**
     * The host's handler for refused values: it fetches a new one and passes it to setSdk.
     */
    public interface SdkErrListener {
        void onSdkErr(String key, String value);
    }

    private static final FaqSdk SDK = new FaqSdk();

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final List<BaseSdkUpdateRequest<?>> updateListeners = new CopyOnWriteArrayList<>();
    private SdkErrListener errListener;

    public static FaqSdk getSdk() {
        return SDK;
    }

    public static FaqSdk getISdk() {
        return SDK;
    }

    /**
     * Takes the host's parameters and its handler for refused values (may be null). Feedback is
     * usable once the parameters name the server (hadAddress).
     */
    public void init(Map<String, String> sdkParams, SdkErrListener listener) {
        params.clear();
        for (Map.Entry<String, String> entry : sdkParams.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        errListener = listener;
    }

    /**
     * The value under key, or null when the host gave none.
     */
    public String getSdk(String key) {
        return params.get(key);
    }

    /**
     * Sets one value and hands it to every listener waiting for an update.
     */
    public void setSdk(String key, String value) {
        String old = value == null ? params.remove(key) : params.put(key, value);
        for (BaseSdkUpdateRequest<?> listener : updateListeners) {
            listener.onUpdate(key, old, value);
        }
    }

    public boolean hadAddress() {
        return !TextUtils.isEmpty(params.get(FaqConstants.GRS_URL_CCPC));
    }

    /**
     * Whether the host can replace a refused value, so a request is worth retrying after onSdkErr.
     */
    public boolean haveSdkErr(String key) {
        return errListener != null;
    }

    public void onSdkErr(String key, String value) {
        Log.w("FaqSdk", "refused " + key);
        if (errListener != null) {
            errListener.onSdkErr(key, value);
        }
    }

    public void registerUpdateListener(BaseSdkUpdateRequest<?> listener) {
        updateListeners.add(listener);
    }

    public void unregisterUpdateListener(BaseSdkUpdateRequest<?> listener) {
        updateListeners.remove(listener);
    }

    /**
     * The parameters as text, for a screen to keep in its saved state.
     */
    public String getMapOnSaveInstance() {
        return new Gson().toJson(params);
    }

    /**
     * Puts back parameters kept by getMapOnSaveInstance when the process has lost them.
     */
    public void saveMapOnSaveInstanceState(String saved) {
        if (!params.isEmpty() || TextUtils.isEmpty(saved)) {
            return;
        }
        Map<String, String> restored = new Gson().fromJson(saved, new TypeToken<Map<String, String>>() {
        }.getType());
        if (restored != null) {
            params.putAll(restored);
        }
    }

    /**
     * Reports a click on a screen's control to the log.
     */
    public void onClick(String screen, String control, Object detail) {
        Log.i("FaqSdk", "click " + control + " on " + screen + ": " + detail);
    }

    public void queryModuleList(Context context, ModuleConfigRequest request, FaqCallback<ModuleConfigResponse> callback) {
        FeedbackCommonManager.INSTANCE.queryModuleList(context, request, callback);
    }
}
