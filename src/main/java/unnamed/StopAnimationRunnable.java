/*
 * Holds one conversation TTS callback and, each time it runs, makes that callback's play icon
 * clickable again; it changes nothing else.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class StopAnimationRunnable implements Runnable {
    public final ConversationActivity.TtsCallback ttsCallback;

    public StopAnimationRunnable(ConversationActivity.TtsCallback ttsCallback) {
        this.ttsCallback = ttsCallback;
    }

    @Override
    public void run() {
        // Playback has ended, so the play icon takes taps again.
        ConversationActivity.TtsCallback.getIcon(ttsCallback).setClickable(true);
    }
}
