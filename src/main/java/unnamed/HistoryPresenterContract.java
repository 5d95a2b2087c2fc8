package unnamed;

/**
 * What the history list screen asks of its presenter.
 */
public interface HistoryPresenterContract {
    void loadHistory(int page);

    void removeHistoryItem(int mode, TranslateHistory item, int notifyPos);
}
