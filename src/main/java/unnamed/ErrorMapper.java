package unnamed;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslatorModel;
import com.huawei.hms.mlsdk.tts.MLTtsLocalModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets up the vendor ML SDK, turns its failures into engine errors, answers whether the
 * on-device models are there, and downloads and deletes them.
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

    /**
     * Whether the translation model of the language is on the device; English needs none. The
     * bundled en-zh model of the minimal mode is recorded like a downloaded one, so both modes
     * ask the model manager.
     */
    public static void checkModel(boolean isMinimal, String language, ResultCallback<Boolean> callback) {
        if ("en".equals(language)) {
            callback.onSuccess(true);
            return;
        }
        Task<Boolean> task = MLLocalModelManager.getInstance().isModelExist(model(language, "tranlate"));
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(new ListItem(2, e.getMessage())));
    }

    public static void checkSpeechModel(String voiceName, ResultCallback<Boolean> callback) {
        Task<Boolean> task = MLLocalModelManager.getInstance().isModelExist(model(voiceName, "speaker"));
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(new ListItem(2, e.getMessage())));
    }

    /**
     * A package's model: the translation model of its language, or the voice it names.
     */
    public static MLRemoteModel model(String code, String type) {
        return "tranlate".equals(type) ? new MLLocalTranslatorModel.Factory(code).create()
                : new MLTtsLocalModel.Factory(code).create();
    }

    public static void downloadModel(LanguageItem item, CompletionSource callback) {
        Task<Void> task = MLLocalModelManager.getInstance().downloadModel(model(item.getCode(), item.getType()),
                new MLModelDownloadStrategy.Factory().create(), callback::onProcess);
        task.addOnSuccessListener(new VoidSuccessListener(callback));
        task.addOnFailureListener(e -> callback.onError(e instanceof MLException ? map(e)
                : new ListItem(2, String.valueOf(e.getMessage()))));
    }

    public static void deleteModel(LanguageItem item, ResultCallback<Void> callback) {
        Task<Void> task = MLLocalModelManager.getInstance().deleteModel(model(item.getCode(), item.getType()));
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(new ModelDeleteFailureListener(callback));
    }

    /**
     * "language_model" answers the offline languages whose translation model is on the device,
     * "speaker_model" the voices on it, each under its own key.
     */
    public static void registerCallback(String modelType, ResultCallback<Map<String, Set<String>>> callback) {
        if ("speaker_model".equals(modelType)) {
            Task<Set<MLTtsLocalModel>> task = MLLocalModelManager.getInstance().getModels(MLTtsLocalModel.class);
            task.addOnSuccessListener(new SpeakerModelSuccessCallback(callback));
            task.addOnFailureListener(new SpeakerQueryFailureListener(callback));
            return;
        }
        String[] languages = AppContext.getContext().getResources().getStringArray(R.array.app_text_offline_array_abbr);
        Task<Map<String, Set<String>>> task = TaskExecutor.callInBackground(() -> {
            Set<String> models = new HashSet<>();
            for (String language : languages) {
                if (MLLocalModelManager.getInstance().getSyncRecentModelFile(model(language, "tranlate")) != null) {
                    models.add(language);
                }
            }
            return Collections.singletonMap(modelType, models);
        });
        task.addOnSuccessListener(callback::onSuccess);
        task.addOnFailureListener(e -> callback.onError(new ListItem(2, e.getMessage())));
    }
}
