package unnamed;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.cloud.MLRemoteLangDetector;
import com.huawei.hms.mlsdk.langdetect.cloud.MLRemoteLangDetectorSetting;

/**
 * Detects the language of a text through the cloud detector.
 */
public class TextTranslator {
    public static final String TAG = "TextTranslator";

    public MLRemoteLangDetector detector;

    public TextTranslator() {
        detector = MLRemoteLangDetector.getInstance(MLApplication.getInstance(),
                new MLRemoteLangDetectorSetting.Factory().create());
    }

    /**
     * Reports the best language code, or "unknown" when no language is sure enough. MLException
     * failures keep their code; any other failure reports code 23.
     */
    public void detect(String text, ResultCallback<String> callback) {
        if (callback == null) {
            Logger2.error(TAG, "Listener is null.");
            return;
        }
        Task<String> task = detector.firstBestDetect(text);
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(e instanceof MLException
                ? ErrorMapper.map(e) : new ListItem(23, "Online language detect failed.")));
    }

    public void release() {
        detector.stop();
    }
}
