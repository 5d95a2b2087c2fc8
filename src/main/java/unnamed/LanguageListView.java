package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.List;

/**
 * View callback that receives a list of LanguageBean entries to show.
 */
public interface LanguageListView extends ResultListener {
    void showLanguages(List<LanguageBean> list);
}
