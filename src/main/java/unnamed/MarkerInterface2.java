package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;

import java.util.List;

/**
 * What the home screen asks of its presenter: history paging and saving, the upload, and the
 * daily sentence.
 */
public interface MarkerInterface2 {
    void loadHistory(int page);

    void saveHistory(TranslateHistory item);

    void saveTranslation(TranslateHistoryBean bean);

    void clearHistory();

    void fetchData();

    List<TranslateHistory> getWelcomeItems();
}
