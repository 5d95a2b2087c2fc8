/*
 * Turns a span of text into a link that starts WebViewActivity. The URL comes from
 * PrivacyPresenter.getPrivacyTermsUrl at tap time, not when the span is made.
 */
package unnamed;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * A link that opens the privacy policy for the country and language that PrivacyPresenter set.
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public Activity activity;
    public Fragment fragment;

    public PrivacyPolicySpan(Activity activity) {
        this.activity = activity;
    }

    public PrivacyPolicySpan(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // Each constructor sets only one of activity and fragment. The fragment's activity is
        // looked up on tap, and requireActivity throws if the fragment is detached by then.
        WebViewActivity.start(activity != null ? activity : fragment.requireActivity(), PrivacyPresenter.getPrivacyTermsUrl());
    }
}
