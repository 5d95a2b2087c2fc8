/*
 * Shows a dialog offering three choices: agree, use basic services only, or exit. initViews binds
 * the views, sets one shared click handler on the three choice texts and fills the two text
 * blocks; the second block gets clickable, blue, bold spans over the user agreement and privacy
 * policy names. A click dismisses the dialog, writes the minimal-mode and agree flags in
 * TranslateSettings and calls the matching ActionListener method.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public class MinimalAgreementDialog extends BaseLayoutFragment {
    public TextView partOneText = null;
    public TextView partTwoText = null;
    public TextView agreeText = null;
    public TextView basicServicesText = null;
    public TextView exitText = null;
    /**
     * Time of the last click that isDoubleClick accepted, in epoch milliseconds. It starts at 0,
     * so the first check always passes.
     */
    public long lastClickTime;
    /**
     * Both spans are created by field initializers, before the constructor body runs, and are
     * reused each time showPolicyText runs.
     */
    public ClickableSpan agreementSpan = new UserAgreementSpan(this);
    public ClickableSpan policySpan = new PrivacyPolicySpan(this);

    public final ActionListener callback;

    public MinimalAgreementDialog(ActionListener callback) {
        setStyle(2, R.style.custom_dialog_style);

        this.callback = callback;
    }

    public static boolean checkDoubleClick(MinimalAgreementDialog dialog) {
        return dialog.isDoubleClick();
    }

    public static ActionListener getCallback(MinimalAgreementDialog dialog) {
        return dialog.callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_minimal;
    }

    @Override
    public void initViews(View view) {
        // Views are looked up first because showServicesText and showPolicyText write to
        // partOneText and partTwoText.
        ClickHandler listener = new ClickHandler();
        agreeText = view.findViewById(R.id.tv_minimal_agree);
        basicServicesText = view.findViewById(R.id.tv_minimal_basic_services);
        exitText = view.findViewById(R.id.tv_minimal_exit);
        partOneText = view.findViewById(R.id.tv_minimal_part_one);
        partTwoText = view.findViewById(R.id.tv_minimal_part_two);
        agreeText.setOnClickListener(listener);
        basicServicesText.setOnClickListener(listener);
        exitText.setOnClickListener(listener);
        showServicesText();
        showPolicyText();
    }

    public final void showServicesText() {
        Application application = BaseApplication.getInstance();
        String baseServices = application.getString(R.string.app_minimal_use_base_services_new);
        String servicesContent = application.getString(R.string.app_minimal_services_content_new,
                baseServices);
        partOneText.setText(servicesContent);
        Typeface typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
        partOneText.setTypeface(typeface);
    }

    /**
     * Fills tips from three strings and then marks the agreement and policy names inside it;
     * LinkMovementMethod is what routes taps to the ClickableSpans.
     */
    public final void showPolicyText() {
        Application application = BaseApplication.getInstance();
        String agree = application.getString(R.string.app_wel_agree_new);
        String userAgreement = application.getString(R.string.app_private_policy_agreement_new);
        String privatePolicy = application.getString(R.string.app_private_policy_new);
        String tips = application.getString(R.string.app_minimal_services_tips_new, agree,
                userAgreement, privatePolicy);
        SpannableString policyString = new SpannableString(tips);
        applyClickSpan(tips, policyString, userAgreement, agreementSpan);
        applyClickSpan(tips, policyString, privatePolicy, policySpan);

        partTwoText.setText(policyString);
        partTwoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void applyClickSpan(String tips, SpannableString policyString, String clickSpan, ClickableSpan clickSpanPolicy) {
        int position = tips.indexOf(clickSpan);
        int end = clickSpan.length() + position;
        // end is computed before this check but used only after it. An empty clickSpan matches at
        // 0 and yields zero-length spans.
        if (position == -1) {
            return;
        }
        // Keeps end within the text before the spans are set.
        if (end > tips.length()) {
            end = tips.length();
        }
        policyString.setSpan(
                new ForegroundColorSpan(BaseApplication.getInstance().getColor(R.color.app_default_blue)), position,
                end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        policyString.setSpan(clickSpanPolicy, position, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        policyString.setSpan(new StyleSpan(Typeface.BOLD), position, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public final boolean isDoubleClick() {
        boolean isDoubleClick = false;
        final long nowClickTime = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted click counts as a repeat and leaves
        // lastClickTime unchanged, so the window runs from the accepted click. Example: after a
        // click accepted at 5000, a click at 5800 is a repeat and one at 6001 is accepted.
        if (nowClickTime - lastClickTime <= 1_000) {
            isDoubleClick = true;
        } else {
            lastClickTime = nowClickTime;
        }
        return isDoubleClick;
    }

    public interface ActionListener {
        // 同意继续
        void onAgree();

        // 普通服务
        void onBasicServices();

        // 退出
        void onExit();
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Dismissed before the id check, so any click on a bound view closes the dialog, even
            // when no callback is set.
            MinimalAgreementDialog.this.dismiss();
            int id = view.getId();
            switch (id) {
                case R.id.tv_minimal_agree:
                    // Settings are written only when a callback exists. Agree: minimal mode off,
                    // agree on. Basic services: minimal mode on, agree off. Exit: both off.
                    if (getCallback(MinimalAgreementDialog.this) != null) {
                        TranslateSettings.getInstance().setInMinimalMode(false);
                        TranslateSettings.getInstance().setAgreeKey(true);
                        getCallback(MinimalAgreementDialog.this).onAgree();
                    }
                    break;
                case R.id.tv_minimal_basic_services:
                    if (getCallback(MinimalAgreementDialog.this) != null) {
                        TranslateSettings.getInstance().setInMinimalMode(true);
                        TranslateSettings.getInstance().setAgreeKey(false);
                        getCallback(MinimalAgreementDialog.this).onBasicServices();
                    }
                    break;
                case R.id.tv_minimal_exit:
                    if (getCallback(MinimalAgreementDialog.this) != null) {
                        TranslateSettings.getInstance().setInMinimalMode(false);
                        TranslateSettings.getInstance().setAgreeKey(false);
                        getCallback(MinimalAgreementDialog.this).onExit();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
