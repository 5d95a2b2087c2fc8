package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HistoryDetailActivity;

/**
 * The target language label rebuilt after a swap: opens the language choice on the target side.
 */
public class TargetLanguageClickListener extends BaseClickListener {
    public HistoryDetailActivity activity;
    public HomeFragment fragment;

    public TargetLanguageClickListener(HistoryDetailActivity activity) {
        this.activity = activity;
    }

    public TargetLanguageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        if (fragment != null) {
            fragment.startTranslate("target_translate");
            return;
        }
        activity.startTranslation("target_translate");
    }
}
