package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.AboutView;
import unnamed.AppContext;
import unnamed.LegalLinks;
import unnamed.PrivacyPolicySpan;
import unnamed.StopServiceDialog;
import unnamed.UserAgreementSpan;
import unnamed.UserManager;

public class AboutActivity extends BaseActivity<AboutPresenter> implements View.OnClickListener, AboutView {
    public TextView versionText;

    public TextView agreementText;

    public AboutPresenter aboutPresenter;

    /**
     * Assigned in initData and null before that; onClick hands it to the stop-service dialog.
     */
    public AboutHandler handler;

    /**
     * privacySpan holds the user-agreement span and policySpan the privacy-policy span.
     * setupAgreementText applies them to the agreement phrase and the policy phrase respectively.
     */
    public ClickableSpan privacySpan = new UserAgreementSpan(this);

    public ClickableSpan policySpan = new PrivacyPolicySpan(this);

    public static AboutPresenter getAboutPresenter(AboutActivity activity) {
        return activity.aboutPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_about;
    }

    @Override
    public void initViews() {
        versionText = findViewById(R.id.txt_version);
        agreementText = findViewById(R.id.txt_user_agreement);
        TextView copyrightInfo = findViewById(R.id.txt_copyright);
        copyrightInfo.setText(getString(R.string.app_mine_about_copyright, Integer.valueOf(2021)));
        findViewById(R.id.txt_permission).setOnClickListener(this);
        findViewById(R.id.iv_stop_service).setOnClickListener(this);
    }

    @Override
    public AboutPresenter createPresenter() {
        this.aboutPresenter = new AboutPresenter();
        return aboutPresenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        versionText.setText(getString(R.string.base_app_version_title_new) + "1.0.0.300");
        setupAgreementText();
        handler = new AboutHandler(this);
    }

    public final void applySpan(String text, SpannableString spannableString, String policyText, ClickableSpan clickableSpan) {
        // Only the first occurrence of the phrase is styled. For example, with text "Read A and B"
        // and policyText "B", the range is 11 to 12.
        int startIndex = text.indexOf(policyText);
        int endIndex = startIndex + policyText.length();
        // If the phrase is not found, nothing is styled and the text stays plain.
        if (startIndex == -1) {
            return;
        }
        if (endIndex > text.length()) {
            endIndex = text.length();
        }

        // apply color
        ForegroundColorSpan span1 = new ForegroundColorSpan(getColor(R.color.app_default_blue));
        // The colour span and the click span share the same range, so the tappable area is exactly
        // the blue text.
        spannableString.setSpan(span1, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // apply click
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public final void setupAgreementText() {
        String privacyAgreement = getString(R.string.app_private_policy_agreement_new);
        String privacyPolicy = getString(R.string.app_private_policy_new);
        // Both phrases are placed into the template first and then located in the formatted
        // result, so the spans follow wherever the translated template puts them.
        String text = getString(R.string.app_mine_about_user_and, privacyAgreement, privacyPolicy);
        SpannableString spannableString = new SpannableString(text);
        applySpan(text, spannableString, privacyAgreement, privacySpan);
        applySpan(text, spannableString, privacyPolicy, policySpan);
        agreementText.setText(spannableString);
        agreementText.setTextColor(getColor(R.color.app_color_transparent6));
        agreementText.setHighlightColor(getColor(R.color.base_transparent));
        // LinkMovementMethod makes the ClickableSpans respond to taps; the transparent highlight
        // colour hides the press highlight.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showMessage(String msg) {
        onMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_stop_service:
                StopServiceDialog dialogFragment = StopServiceDialog.newInstance(handler);
                dialogFragment.show(getSupportFragmentManager(), "cancel_service");
                break;
            case R.id.txt_permission:
                // A repeated tap that isFastClick1s reports is dropped, so the web page is not
                // opened twice.
                if (isFastClick1s()) {
                    break;
                }
                WebViewActivity.start(this, LegalLinks.getOpenSourceNote());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PrivacyPresenter.initCountryLanguage();
        // With no stored uid the user-terms query runs; otherwise the privacy-terms query runs.
        if (TextUtils.isEmpty(UserManager.getInstance().getUid())) {
            PrivacyPresenter.queryUserTerms();
        } else {
            PrivacyPresenter.queryPrivacyTerms();
        }
    }

    @Override
    public void clearAppData() {
        // clears the app's data, which stops the service
        try {
            // Runs the pm clear command for this app's own package. Only an IOException raised
            // while starting the command is reported to the user.
            Runtime.getRuntime().exec("pm clear " + AppContext.getContext().getPackageName());
        } catch (IOException e) {
            onMessage("stop fail");
        }
    }

    /**
     * Static and holding the activity through a WeakReference, so a pending message does not keep
     * the activity alive. If the activity has been collected, the message does nothing.
     */
    private static class AboutHandler extends Handler {
        public final WeakReference<AboutActivity> activityRef;

        public AboutHandler(AboutActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Code 164 is the only message acted on; it runs the presenter's account check.
                case 164:
                    AboutActivity.getAboutPresenter(activity).checkAccount();
                    break;
                default:
                    break;
            }
        }
    }
}
