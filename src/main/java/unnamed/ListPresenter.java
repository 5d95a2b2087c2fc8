package unnamed;

import java.util.List;

/**
 * The conversation screen as its presenter sees it: the list, and what came of a delete or a send.
 */
public  interface ListPresenter extends  ResultListener {

    void setItems(List<ConversationHistory> models);

    void onRefresh();

    void onDeleteFailed();

    void onSendFailed();

    void onDeleted();
}
