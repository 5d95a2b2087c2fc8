package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;

import java.util.List;

/**
 * The screens HomePresenter serves (home and history detail): a page of history with the stored
 * total, a reload after a save, and the daily sentence.
 */
public interface HomeView extends ResultListener {
    void onHistoryLoaded(int count, List<TranslateHistory> items);

    void resetHistoryPage();

    void showDaily(DailyBean bean);

    void hideDaily();
}
