/*
 * Shows the first-run privacy statement, with the user agreement and the privacy policy embedded
 * as clickable links, and records the user's answer. The "from_login_account" extra splits most
 * outcomes: in the login flow the screen navigates to MainActivity itself, and otherwise it
 * reports back to the caller with a numeric result code. Which button listener is attached depends
 * on whether minimal mode is on. Declining in the normal flow opens MinimalAgreementDialog, which
 * is built with this activity as its ActionListener, so onBasicServices, onExit and onAgree
 * receive its outcome. Agreeing outside minimal mode submits through PrivacyPresenter and then
 * stores both terms versions in TranslateSettings.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome.WelcomeActivity;

import huawei.widget.HwButton;
import huawei.widget.HwTextView;

import unnamed.AccountManager;
import unnamed.BaseClickListener;
import unnamed.MinimalAgreementDialog;
import unnamed.PrivacyPolicySpan;
import unnamed.PrivacyView;
import unnamed.TranslateSettings;
import unnamed.UserAgreementSpan;
import unnamed.UserManager;

public class PrivacyActivity extends BaseActivity<PrivacyPresenter> implements PrivacyView, MinimalAgreementDialog.ActionListener {

    /**
     * Kept by createPresenter, although the calls in this class go through PrivacyPresenter's
     * static methods instead.
     */
    public PrivacyPresenter privacyPresenter;

    public HwTextView contentView;

    public HwButton negativeButton;

    public HwButton positiveButton;

    public CheckBox checkBox;

    public MinimalAgreementDialog minimalDialog;

    /**
     * Both link spans receive this activity during field initialization, before onCreate runs.
     */
    public ClickableSpan userAgreementSpan = new UserAgreementSpan(this);

    public ClickableSpan privacyPolicySpan = new PrivacyPolicySpan(this);

    @Override
    public void onBasicServices() {
        Intent intent = getIntent();
        // Outside the login flow the caller gets result 164; inside it the screen only closes.
        if (!intent.getBooleanExtra("from_login_account", false)) {
            // mark the first entry into minimal mode
            TranslateSettings.getInstance().setFirstIntoMinimalMode(true);
            setResult(164);
        }
        finish();
    }

    @Override
    public void onExit() {
        if (getIntent().getBooleanExtra("from_login_account", false)) {
            // Declining during login signs the account out and clears the user data, then brings
            // MainActivity forward with key_quit_app set. CLEAR_TOP together with SINGLE_TOP
            // removes activities above an existing MainActivity and delivers the intent to that
            // instance instead of creating a new one.
            AccountManager.signOut();
            UserManager.getInstance().clear();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("key_quit_app", true);
            startActivity(intent);
        } else {
            // Outside the login flow, the caller learns of the exit only through result 165.
            setResult(165);
        }
        finish();
    }

    @Override
    public void onAgree() {
        Intent intent = getIntent();
        // Does the same submission and version storage as submitAndFinish, but the login flow
        // opens MainActivity instead of setting a result.
        if (intent.getBooleanExtra("from_login_account", false)) {
            PrivacyPresenter.submitPrivacyAgreement();
            TranslateSettings.getInstance().setUserTermsVersion(PrivacyPresenter.getUserTermsVersion());
            TranslateSettings.getInstance().setPrivacyTermsVersion(PrivacyPresenter.getPrivacyTermsVersion());
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            // request privacy agreement interface
            submitAndFinish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwprivacystatement_layout;
    }

    @Override
    public void initViews() {
        LinearLayout layout = findViewById(R.id.privacy_layout);
        ImageView appImageView = findViewById(R.id.privacy_app_icon);
        TextView welcomeView = findViewById(R.id.privacy_welcome);
        TextView appNameView = findViewById(R.id.privacy_app_name);
        TextView appInfoView = findViewById(R.id.privacy_app_info);
        ImageView securityImageView = findViewById(R.id.privacy_security_icon);
        contentView = findViewById(R.id.privacy_content);
        checkBox = findViewById(R.id.privacy_checkbox);
        negativeButton = findViewById(R.id.privacy_negative_button);
        positiveButton = findViewById(R.id.privacy_positive_button);
        // Views are styled in code here. setupPrivacyText runs only after contentView and both
        // buttons have been looked up, because it writes to them.
        layout.setBackgroundColor(getColor(R.color.app_color_white));
        appImageView.setImageResource(R.drawable.app_icon_privacy_logo);
        welcomeView.setText(R.string.app_welcome);
        welcomeView.setTextColor(getColor(R.color.app_color_transparent99));
        appNameView.setText(R.string.app_name);
        appNameView.setTextColor(getColor(R.color.app_color_transparent5));
        appInfoView.setText(R.string.app_welcome_detail);
        appInfoView.setTextColor(getColor(R.color.app_color_transparent99));
        securityImageView.setImageResource(R.drawable.app_login_protocol);
        negativeButton.setText(R.string.app_wel_cancel);
        negativeButton.setTextColor(getColor(R.color.app_default_blue));
        negativeButton.setBackgroundResource(R.drawable.app_shape_welcome_bg_gray);
        positiveButton.setText(R.string.app_wel_agree);
        positiveButton.setTextColor(getColor(R.color.app_color_white));
        positiveButton.setBackgroundResource(R.drawable.app_shape_welcome_bg_blue);
        setupPrivacyText();
        checkBox.setVisibility(View.GONE);

        // Created here and shown later by AgreementClickListener's negative case.
        minimalDialog = new MinimalAgreementDialog(this);
    }

    @Override
    public PrivacyPresenter createPresenter() {
        privacyPresenter = new PrivacyPresenter();
        return privacyPresenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // do nothing
    }

    /**
     * Colors and bolds the first occurrence of sub in content. For example, content "Read Terms
     * now" with sub "Terms" gives idx 5 and end 10, so characters 5 to 9 are styled. An absent sub
     * gives idx -1 and nothing is set. content must be the text span was built from, so that the
     * indices line up.
     */
    public final void applyHighlight(String content, SpannableString span, String sub) {
        int idx = content.indexOf(sub);
        int end = idx + sub.length();
        if (idx == -1) {
            return;
        }
        if (idx > content.length()) {
            idx = content.length();
        }

        span.setSpan(new ForegroundColorSpan(getColor(R.color.app_color_transparent6)), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Works like applyHighlight but uses blue and makes the range clickable, with end clamped to
     * content's length. Taps reach clickableSpan only because setupPrivacyText gives contentView a
     * LinkMovementMethod.
     */
    public final void applyClickSpan(String content, SpannableString span, String sub, ClickableSpan clickableSpan) {
        int idx = content.indexOf(sub);
        int end = idx + sub.length();
        if (idx == -1) {
            return;
        }
        if (end > content.length()) {
            end = content.length();
        }

        span.setSpan(new ForegroundColorSpan(getColor(R.color.app_default_blue)), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(clickableSpan, idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void setupWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect, so the bar
        // is painted white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.base_white));
    }

    public final void submitAndFinish() {
        // request privacy agreement interface
        PrivacyPresenter.submitPrivacyAgreement();
        // The terms versions are stored only after the agreement has been submitted. Only a caller
        // outside the login flow receives result 163.
        TranslateSettings.getInstance().setUserTermsVersion(PrivacyPresenter.getUserTermsVersion());
        TranslateSettings.getInstance().setPrivacyTermsVersion(PrivacyPresenter.getPrivacyTermsVersion());
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("from_login_account", false)) {
            setResult(163);
        }
        finish();
    }

    public final void setupPrivacyText() {
        String privacyMessage = getResources().getString(R.string.app_wel_desc2);
        String userTerms = getResources().getString(R.string.app_private_policy_agreement_new);
        String privacyTerms = getResources().getString(R.string.app_private_policy_new);
        // The three strings are substituted into the format resource, and each is then found again
        // with indexOf to be styled. If the same words appeared earlier in the template, that
        // earlier occurrence would be styled instead.
        String content = getString(R.string.app_wel_desc, privacyMessage, userTerms, privacyTerms);
        SpannableString span = new SpannableString(content);
        applyHighlight(content, span, privacyMessage);
        applyClickSpan(content, span, userTerms, userAgreementSpan);
        applyClickSpan(content, span, privacyTerms, privacyPolicySpan);
        contentView.setText(span);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        contentView.setTextColor(getColor(R.color.app_color_transparent6));
        // LinkMovementMethod makes the ClickableSpans respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        setupButtons();
        contentView.setTextColor(getColor(R.color.app_color_black));
    }

    public final void setupButtons() {
        // Minimal mode is read once, at setup time. Each button gets its own listener instance,
        // which dispatches on the clicked view's id.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            negativeButton.setOnClickListener(new LoginClickListener());
            positiveButton.setOnClickListener(new LoginClickListener());
        } else {
            negativeButton.setOnClickListener(new AgreementClickListener());
            positiveButton.setOnClickListener(new AgreementClickListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display.
        PrivacyPresenter.initCountryLanguage();
    }

    private class AgreementClickListener extends BaseClickListener {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.privacy_positive_button:
                    // Agreeing leaves minimal mode, stores the agree key and submits the
                    // agreement.
                    TranslateSettings.getInstance().setInMinimalMode(false);
                    TranslateSettings.getInstance().setAgreeKey(true);
                    submitAndFinish();
                    PrivacyActivity.this.finish();
                    break;
                case R.id.privacy_negative_button:
                    // Declining also leaves minimal mode but clears the agree key. It then shows
                    // the minimal-mode dialog instead of closing, and the dialog reports back
                    // through this activity's ActionListener methods.
                    TranslateSettings.getInstance().setInMinimalMode(false);
                    TranslateSettings.getInstance().setAgreeKey(false);
                    minimalDialog.show(getSupportFragmentManager(), "minimal_mode");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used while in minimal mode, and neither button submits the agreement here. The positive
     * button stores the flags and opens WelcomeActivity.
     */
    private class LoginClickListener extends BaseClickListener {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.privacy_positive_button:
                    Intent intent = new Intent(PrivacyActivity.this, WelcomeActivity.class);
                    // This check must run before setInMinimalMode(false) below, or the extra would
                    // never be added.
                    if (TranslateSettings.getInstance().isInMinimalMode()) {
                        intent.putExtra("into_main_activity", "front_open_services");
                    }
                    // Marks that the privacy update is needed, leaves minimal mode and stores the
                    // agree key, all before WelcomeActivity starts.
                    TranslateSettings.getInstance().setNeedUpdatePrivacy(true);
                    TranslateSettings.getInstance().setInMinimalMode(false);
                    TranslateSettings.getInstance().setAgreeKey(true);
                    PrivacyActivity.this.startActivity(intent);
                // The positive case has no break, so after starting WelcomeActivity it runs on
                // into this case and also finishes. The negative button only finishes.
                case R.id.privacy_negative_button:
                    PrivacyActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
