/*
 * Receives the answer to one unread-count request and forwards it through the static
 * UnreadMessageTask.notifyUnread for the task it was built with.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;

/**
 * Hands the unread count, or the error and 0, to the task's listener.
 */
public class UnreadCallback extends FaqCallback<UnreadResponse> {
    public final UnreadMessageTask task;

    public UnreadCallback(UnreadMessageTask task, Class cls, Activity activity) {
        super(cls, activity);
        this.task = task;
    }

    @Override
    public void onResult(Throwable error, UnreadResponse response) {
        // Both conditions must hold; a null error with a null response still reaches the else
        // branch, which passes a null error and a count of 0.
        if (error == null && response != null) {
            UnreadMessageTask.notifyUnread(task, null, response.unreadCount);
        } else {
            UnreadMessageTask.notifyUnread(task, error, 0);
        }
    }
}
