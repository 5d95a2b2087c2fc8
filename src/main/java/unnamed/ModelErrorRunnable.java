/*
 * Packs a model-check callback and the failed check's error into a Runnable, so the error handling
 * can be posted as a task, since toasts and view changes belong on the main thread.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class ModelErrorRunnable implements Runnable {
    public final ConversationActivity.ModelCheckCallback callback;

    public final ListItem error;

    public ModelErrorRunnable(ConversationActivity.ModelCheckCallback callback, ListItem error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // Shows the model check's error, then makes the play icon clickable again.
        ToastUtil.show(TextUtil.getErrorMessage(error.getCode()));
        ConversationActivity.ModelCheckCallback.getIcon(callback).setClickable(true);
    }
}
