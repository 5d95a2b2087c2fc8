/*
 * Receives speech-translation events for a ConversationActivity, writing recognized and translated
 * text into the activity, tearing down the recognizer on failure and feeding input volume to the
 * wave line view.
 */
package unnamed;

import android.os.Bundle;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

import java.util.Map;

public class ConversationCallback implements TranslationListener {

    public final ConversationActivity activity;

    public ConversationCallback(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStartListening() {
    }

    @Override
    public void onResult(Map<String, String> map) {
        // While the activity reports a press in progress, results are dropped, so nothing on
        // screen changes.
        if (ConversationActivity.isPressing(activity)){
            return;
        }
        ConversationActivity.setSpeechOrigin(activity, map.get("source_text"));
        ConversationActivity.setTargetSpeech(activity, map.get("translated_text"));
        TextHelper.setEllipsizedText(ConversationActivity.getSpeakContent(activity), map.get("source_text"));
    }

    @Override
    public void onFailure(ListItem error) {
        String errorMessage = error.getMessage();
        int errorCode = error.getCode();
        Logger2.error(ConversationActivity.getTag(), "onFailure = " + errorMessage + ", " + errorCode);
        ConversationActivity.getAsrTranslator(activity).destroyRecognizer();
        ConversationActivity.setRecognitionFailed(activity, true);
    }

    @Override
    public void onVoiceDataReceived(byte[] bytes, float volume, Bundle bundle) {
        // Volume is divided by 50000 and truncated toward zero, e.g. 120000 gives 2.4, which is
        // set as 2.
        ConversationActivity.getWaveLine(activity).setVolume((int) (volume/50000f));
    }
}
