package unnamed;

import android.app.Activity;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.EnlargeActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

/**
 * Routes clicks on the home page to HomeFragment actions by view id. Unknown ids are ignored.
 */
public class TranslatePageClickListener extends BaseClickListener {
    public final HomeFragment homeFragment;

    public TranslatePageClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                HomeFragment.changeLanguage(this.homeFragment);
                return;
            case R.id.btn_daily_share:
                HomeFragment.shareDaily(this.homeFragment);
                return;
            case R.id.btn_text_close:
                HomeFragment.closeText(this.homeFragment);
                return;
            case R.id.btn_translate:
                HomeFragment.translate(this.homeFragment);
                return;
            case R.id.edt_expand:
                HomeFragment.expandEditText(this.homeFragment);
                return;
            case R.id.iv_read_daily:
                HomeFragment.readDaily(this.homeFragment);
                return;
            case R.id.iv_text_copy:
                // Copies the trimmed result text. requireContext throws if the fragment is
                // detached, so the toast is never shown without a copy.
                DeviceInfo.copyToClipboard(HomeFragment.getResultView(this.homeFragment).getText().toString().trim(), this.homeFragment.requireContext());
                ToastUtil.showToast(this.homeFragment.getString(R.string.app_toast_copy));
                return;
            case R.id.iv_text_enlarge:
                // The enlarged view receives the same trimmed text that copy uses.
                EnlargeActivity.start(this.homeFragment.getContext(), HomeFragment.getResultView(this.homeFragment).getText().toString().trim());
                return;
            case R.id.iv_text_share:
                HomeFragment.shareText(this.homeFragment);
                return;
            case R.id.iv_text_speaker:
                HomeFragment.speakText(this.homeFragment);
                return;
            case R.id.tv_more_history:
                // Casts the context to Activity, so the fragment must be hosted by an Activity.
                TranslateHistoryActivity.start((Activity) this.homeFragment.getContext());
                return;
            case R.id.tv_original:
                // The two tags tell startTranslateText whether the original or the target text was
                // tapped.
                HomeFragment.startTranslateText(this.homeFragment, "pre_translate");
                return;
            case R.id.tv_target:
                HomeFragment.startTranslateText(this.homeFragment, "target_translate");
                return;
            default:
                return;
        }
    }
}
