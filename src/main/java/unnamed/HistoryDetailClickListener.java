/*
 * Each click reads the shown result, trimmed, before it dispatches, so copy, enlarge and
 * read-aloud all use the same text. The other actions go to the detail activity's own methods and
 * fields.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.EnlargeActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HistoryDetailActivity;

/**
 * Routes clicks on the history detail screen to its actions by view id. Unknown ids are ignored.
 */
public class HistoryDetailClickListener extends BaseClickListener {
    public final HistoryDetailActivity activity;

    public HistoryDetailClickListener(HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // Read for every id, though only the speaker, copy and enlarge cases use it.
        String result = activity.resultTextView.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_change:
                activity.swapLanguages();
                return;
            case R.id.btn_translate:
                // An explicit request, like the Done key: its result is shown and saved.
                activity.autoTranslate = true;
                activity.resultShown = true;
                activity.translate();
                return;
            case R.id.btn_text_close:
                activity.clearInput();
                return;
            case R.id.iv_text_speaker:
                // Made unclickable before the speech starts, so further taps don't start another
                // speech translation.
                activity.speakerView.setClickable(false);
                // Passes the trimmed result and both languages' abbreviations, source first.
                activity.translateManager.startSpeechTranslate(false, result,
                        activity.sourceLanguage.getAbbreviations(), activity.targetLanguage.getAbbreviations(),
                        activity.getSupportFragmentManager());
                return;
            case R.id.tv_original:
                // The label tells the chooser which side is being picked; LanguageItemListener
                // compares the same "pre_translate" string to choose its list.
                activity.startTranslation("pre_translate");
                return;
            case R.id.tv_target:
                activity.startTranslation("target_translate");
                return;
            case R.id.navigation_icon:
                activity.finish();
                return;
            case R.id.iv_text_copy:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has no label, and a toast confirms the copy.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, result));
                ToastUtil.show(activity.getString(R.string.app_toast_copy));
                return;
            case R.id.iv_text_share:
                activity.shareResult();
                return;
            case R.id.iv_text_enlarge:
                // The enlarged screen gets the trimmed text, not the view's raw text.
                EnlargeActivity.start(activity, result);
                return;
            default:
                return;
        }
    }
}
