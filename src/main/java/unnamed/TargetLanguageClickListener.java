package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HistoryDetailActivity;

/**
 * The target language label rebuilt after a swap: opens the language choice on the target side.
 */
public class TargetLanguageClickListener extends BaseClickListener {
    public final HistoryDetailActivity activity;

    public TargetLanguageClickListener(HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.startTranslation("target_translate");
    }
}
