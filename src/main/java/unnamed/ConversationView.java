package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.ConversationBean;

/**
 * The conversation screen's presenter: the stored records and the upload of each sent line.
 */
public interface ConversationView {
    void loadConversations(int index);

    void toggleCollect(ConversationHistory record);

    void deleteConversation(ConversationHistory record, int type);

    void sendConversation(ConversationBean conversation);
}
