/*
 * On every global layout pass, makes the conversation list stack its items from the bottom when
 * their total height exceeds the visible height, and from the top when they fit.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class ConversationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ConversationActivity activity;

    public final LinearLayoutManager layoutManager;

    public ConversationLayoutListener(ConversationActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onGlobalLayout() {
        // Scroll range is the full content height and scroll extent is the visible part. For
        // example, 1800 against 1200 counts as overflow, while 1200 against 1200 does not.
        boolean isOverflow = ConversationActivity.getRecyclerView(activity).computeVerticalScrollRange() > ConversationActivity.getRecyclerView(activity).computeVerticalScrollExtent();
        // setStackFromEnd is called only when getStackFromEnd() disagrees with the overflow result,
        // so a layout pass with no change makes no call.
        if (isOverflow && !this.layoutManager.getStackFromEnd()) {
            layoutManager.setStackFromEnd(true);
        }
        else if (!isOverflow && layoutManager.getStackFromEnd()) {
            layoutManager.setStackFromEnd(false);
        }
    }
}
