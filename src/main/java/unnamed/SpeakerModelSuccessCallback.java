/*
 * Turns a set of local TTS models into a one-entry map from "speaker_model" to the set of their
 * model names, and passes it to the stored ResultCallback.
 */
package unnamed;

import com.huawei.hms.mlsdk.tts.MLTtsLocalModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * OnSuccessListener
 */
public final class SpeakerModelSuccessCallback implements SuccessListener<Set<MLTtsLocalModel>> {
    private final ResultCallback callback;

    public SpeakerModelSuccessCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(final Set<MLTtsLocalModel> mlTtsLocalModels) {
        // Names go into a set, so models with equal names collapse, and an empty input still
        // delivers an empty set.
        final Set modelNameSet = new HashSet<String>();
        for (MLTtsLocalModel ttsLocalModel : mlTtsLocalModels) {
            modelNameSet.add(ttsLocalModel.getModelName());
        }
        final Map result = new HashMap<String, Set>();
        result.put("speaker_model", modelNameSet);
        this.callback.onSuccess(result);
    }
}
