package unnamed;

import java.util.List;

/**
 * Presenter for a refreshable list with loading and error states.
 */
public  interface ListPresenter extends  ResultListener {

    void setItems(List<ConversationHistory> models);

    void onRefresh();

    void showLoading();

    void hideLoading();

    void showError();
}
