package unnamed;

import java.util.List;

/**
 * The history list screen: a loaded page with the stored total, and a removal (mode 1: all).
 */
public interface TranslateHistoryView extends ResultListener {
    void onHistoryLoaded(int baseCount, List<TranslateHistory> historyItems);

    void onHistoryRemoved(int mode, int notifyPos);
}
