package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HistoryDetailActivity;

/**
 * The source language label rebuilt after a swap: opens the language choice on the source side.
 */
public class SourceLanguageClickListener extends BaseClickListener {
    public final HistoryDetailActivity activity;

    public SourceLanguageClickListener(HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.startTranslation("pre_translate");
    }
}
