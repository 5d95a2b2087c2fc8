/*
 * Runnable that shows a toast with the download error message for the item's code, then makes the
 * TTS callback's icon clickable again.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class ClickEnableRunnable implements Runnable {

    public final ConversationActivity.TtsCallback ttsCallback;

    public final ListItem data;

    public ClickEnableRunnable (ConversationActivity.TtsCallback ttsCallback, ListItem data) {
        this.ttsCallback = ttsCallback;
        this.data = data;
    }

    @Override
    public void run() {
        ToastUtil.show(TextUtil.getDownloadErrorMessage(data.getCode()));
        ConversationActivity.TtsCallback.getIcon(ttsCallback).setClickable(true);
    }
}
