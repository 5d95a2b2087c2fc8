/*
 * Translates text on the device through the ML kit's local translator. Each translate call builds
 * a translator for the requested language pair and keeps it in the field so release can stop it.
 * The task's result or error goes to the callback asynchronously.
 */
package unnamed;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslateSetting;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslator;

/**
 * The on-device translator; a translator is built for each language pair it is asked for.
 */
public class FrameHelper implements Translator {
    public static final String TAG = "FrameHelper";

    public MLLocalTranslator translator;

    /**
     * MLException failures keep their code; any other failure reports code 2.
     */
    @Override
    public void translate(String sourceLangCode, String targetLangCode, String sourceText, ResultCallback<String> callback) {
        // Without a callback no translator is built and nothing is translated.
        if (callback == null) {
            Logger2.error(TAG, "Listener is null.");
            return;
        }
        // Each call replaces the kept translator, so release stops only the latest one.
        translator = MLLocalTranslator.getInstance(MLApplication.getInstance(), new MLLocalTranslateSetting.Factory()
                .setSourceLangCode(sourceLangCode).setTargetLangCode(targetLangCode).create());
        Task<String> task = translator.asyncTranslate(sourceText);
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(e instanceof MLException
                ? ErrorMapper.map(e) : new ListItem(2, "Local translate failed.")));
    }

    public void release() {
        if (translator != null) {
            translator.stop();
        }
    }
}
