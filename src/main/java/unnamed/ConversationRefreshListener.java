package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

/**
 * Pulling the list down loads the next older page, starting after the records already shown.
 */
public class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ConversationActivity activity;

    public ConversationRefreshListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ConversationActivity.getPresenter(activity).loadConversations(ConversationActivity.getMessages(activity).size());
    }
}
