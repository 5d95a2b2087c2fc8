package unnamed;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;

import java.util.Map;
import java.util.Set;

/**
 * Sets up the vendor ML SDK, turns its failures into engine errors and answers whether the
 * on-device models are there. The on-device engines are not joined yet, so the model checks fail
 * with code 2.
 */
public class ErrorMapper {
    /**
     * Gives the ML SDK the application and the key that the cloud services are called with.
     */
    public static void init(Context context) {
        MLApplication.initialize(context);
        MLApplication.getInstance().setApiKey(context.getString(R.string.ml_api_key));
    }

    /**
     * e must be an MLException; the callers catch the ClassCastException of any other type.
     */
    public static ListItem map(Exception e) {
        MLException exception = (MLException) e;
        return new ListItem(exception.getErrCode(), exception.getMessage());
    }

    public static void checkModel(boolean isMinimal, String language, ResultCallback<Boolean> callback) {
        callback.onError(new ListItem(2, "On-device translation models are not available."));
    }

    public static void checkSpeechModel(String voiceName, ResultCallback<Boolean> callback) {
        callback.onError(new ListItem(2, "On-device voices are not available."));
    }

    public static void downloadModel(LanguageItem item, CompletionSource callback) {
        callback.onError(new ListItem(2, "On-device models are not available."));
    }

    public static void deleteModel(LanguageItem item, ResultCallback<Void> callback) {
        callback.onError(new ListItem(26, "On-device models are not available."));
    }

    public static void registerCallback(String modelType, ResultCallback<Map<String, Set<String>>> callback) {
        callback.onError(new ListItem(2, "On-device models are not available."));
    }
}
