package unnamed;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.local.MLLocalLangDetector;
import com.huawei.hms.mlsdk.langdetect.local.MLLocalLangDetectorSetting;

/**
 * Detects the language of a text on the device.
 */
public class TranslationEngine {
    public static final String TAG = "TranslationEngine";

    public MLLocalLangDetector detector;

    public TranslationEngine() {
        detector = MLLocalLangDetector.getInstance(MLApplication.getInstance(),
                new MLLocalLangDetectorSetting.Factory().create());
    }

    /**
     * Reports the best language code, or "unknown" when no language is sure enough. MLException
     * failures keep their code; any other failure reports code 2.
     */
    public void detect(String text, ResultCallback<String> callback) {
        if (callback == null) {
            Logger2.error(TAG, "Listener is null.");
            return;
        }
        Task<String> task = detector.firstBestDetect(text);
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(e instanceof MLException
                ? ErrorMapper.map(e) : new ListItem(2, "Local language detect failed.")));
    }

    public void release() {
        detector.stop();
    }
}
