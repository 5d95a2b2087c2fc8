/*
 * Shows a notice that the user agreement, the privacy policy, or both have changed. The "type_str"
 * int extra chooses the title and text: 0 for the agreement, 1 for the policy, and any other value
 * for both. initViews applies the window flags, inflates the layout itself, wires cancel and agree
 * to one ChangeClickListener and then fills in the text, turning the names of the terms into
 * links. Pressing back ends the whole process.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.BaseClickListener;
import unnamed.ChangeClickListener;
import unnamed.PrivacyPolicySpan;
import unnamed.UserAgreementSpan;

/**
 * 协议更新
 */
public class PrivacyChangeActivity extends BaseActivity {
    public static final String TAG = PrivacyPresenter.class.getSimpleName();

    public TextView titleView;

    public TextView firstContentView;

    public TextView contentView;

    public TextView cancelView;

    public TextView agreeView;

    /**
     * One ChangeClickListener, built with this activity, serves both the cancel and the agree
     * views.
     */
    public BaseClickListener clickListener = new ChangeClickListener(this);


    @Override
    public int getLayoutId() {
        // Returns 0 because initViews calls setContentView itself.
        return 0;
    }

    @Override
    public void initViews() {
        // The window flags are applied before the content view is set.
        applyWindowFlags();
        setContentView(R.layout.app_activity_privacy_change);
        titleView = findViewById(R.id.tv_privacy_title);
        firstContentView = findViewById(R.id.tv_privacy_first_content);
        contentView = findViewById(R.id.tv_privacy_content);
        cancelView = findViewById(R.id.tv_cancel);
        agreeView = findViewById(R.id.tv_agree);
        cancelView.setOnClickListener(clickListener);
        agreeView.setOnClickListener(clickListener);
        initText();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Apply the window style.
     * @param visibility visibility flag
     * @param isTranslucent whether is translucent
     * @param isTransparent whether is transparent
     * @param color color
     */
    public void applyWindowStyle(int visibility, boolean isTranslucent, boolean isTransparent, int color) {
        // color is used only when isTransparent is false; otherwise the status bar becomes
        // transparent. Any action bar is hidden in either case.
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        if (isTranslucent) { // decided navigation bar
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        if (isTransparent) { // decided status bar
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(color);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Uses the same lookup as PrivacyActivity: the first occurrence of sub is colored and made
     * clickable, an absent sub is skipped, and end is clamped to content's length. Unlike there,
     * no bold is applied and the color is a fixed literal.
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

        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF536CE3")), idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(clickableSpan, idx, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * For type 0 or 1, only one term is formatted into content. The other term is linked only if
     * its text happens to occur in content, since applyClickSpan skips a missing substring.
     */
    public final void applyLinks(final String userAgreement, final String privacyPolicy, final String content, final SpannableString span) {
        applyClickSpan(content, span, userAgreement, new UserAgreementSpan(this));
        applyClickSpan(content, span, privacyPolicy, new PrivacyPolicySpan(this));
    }

    public final void initText() {
        // SafeIntent reads the extra, and -1 stands for a missing type.
        int typeNum = new SafeIntent(getIntent()).getIntExtra("type_str", -1);
        if (typeNum == -1) {
            finish();
        }

        String userAgreement = getString(R.string.app_private_policy_agreement_new);
        String privacyPolicy = getString(R.string.app_private_policy_new);

        String content;
        String title;
        String firstContent;
        if (typeNum == 0) { // agreement
            content = getString(R.string.app_privacy_change_content_single, userAgreement);
            title = getString(R.string.app_privacy_change_title_agree);
            firstContent = getString(R.string.app_privacy_change_content_agree);
        } else if (typeNum == 1) { // privacy
            content = getString(R.string.app_privacy_change_content_single, privacyPolicy);
            title = getString(R.string.app_privacy_change_title_policy);
            firstContent = getString(R.string.app_privacy_change_content_policy);
        } else { // all
            content = getString(R.string.app_privacy_change_content, userAgreement, privacyPolicy);
            title = getString(R.string.app_privacy_change_title_all);
            firstContent = getString(R.string.app_privacy_change_content_all);
        }

        // Each view is null-checked, so a layout without one of these ids leaves that part blank
        // instead of throwing.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (firstContentView != null) {
            firstContentView.setText(firstContent);
        }
        SpannableString spannString = new SpannableString(content);
        applyLinks(userAgreement, privacyPolicy, content, spannString);
        if (contentView != null) {
            // LinkMovementMethod lets the spans from applyLinks respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spannString);
        }
    }

    public void applyWindowFlags() {
        // The layout extends under the status and navigation bars, and both are made transparent.
        // The -1 color is ignored because isTransparent is true.
        applyWindowStyle(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, true, true, -1);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to a previous screen; it kills this app's own process.
        Process.killProcess(Process.myPid());
    }
}
