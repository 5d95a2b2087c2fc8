/*
 * Routes clicks on the home translation page to the fragment by view id. The actions are language
 * swap, sharing input or result, clearing, translating, expanding input, daily content, copying or
 * enlarging the result, opening history, and starting translation from the source or target label.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.EnlargeActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

public class TranslatePageClickListener extends BaseClickListener {
    public final HomeFragment homeFragment;

    public TranslatePageClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall to the default branch and are ignored.
        switch (view.getId()) {
            case R.id.btn_change:
                this.homeFragment.swapLanguages();
                return;
            case R.id.btn_daily_share:
                this.homeFragment.shareInput();
                return;
            case R.id.btn_text_close:
                this.homeFragment.onClearClick();
                return;
            case R.id.btn_translate:
                // The button translates and saves, as Done on the keyboard does.
                this.homeFragment.autoTranslate = true;
                // Both flags are set before translateInput runs so that this call already sees
                // them.
                this.homeFragment.resultVisible = true;
                this.homeFragment.translateInput();
                return;
            case R.id.edt_expand:
                this.homeFragment.showInputState();
                return;
            case R.id.iv_read_daily:
                this.homeFragment.translateDaily();
                return;
            case R.id.iv_text_copy:
                // Copies the result text with surrounding whitespace trimmed, then confirms the
                // copy with a toast.
                DeviceInfo.copyToClipboard(this.homeFragment.tvResult.getText().toString().trim(), this.homeFragment.requireContext());
                ToastUtil.show(this.homeFragment.getString(R.string.app_toast_copy));
                return;
            case R.id.iv_text_enlarge:
                // Opens the enlarged view with the same trimmed result text used for copying.
                EnlargeActivity.start(this.homeFragment.requireActivity(), this.homeFragment.tvResult.getText().toString().trim());
                return;
            case R.id.iv_text_share:
                this.homeFragment.shareResult();
                return;
            case R.id.iv_text_speaker:
                this.homeFragment.translateFromResult();
                return;
            case R.id.tv_more_history:
                // The cast requires the fragment's context to be an Activity; any other context
                // throws ClassCastException.
                TranslateHistoryActivity.start((Activity) this.homeFragment.getContext());
                return;
            case R.id.tv_original:
                // The source and target labels differ only in the string tag passed to
                // startTranslate.
                this.homeFragment.startTranslate("pre_translate");
                return;
            case R.id.tv_target:
                this.homeFragment.startTranslate("target_translate");
                return;
            default:
                return;
        }
    }
}
