/*
 * Click handler for the changed-terms screen, debounced by BaseClickListener. Agree submits the
 * agreement, stores the presenter's current user and privacy terms versions in the settings, and
 * finishes the screen. Cancel runs the activity's back handling.
 */
package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyChangeActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * Agreeing to changed terms signs them and keeps them as the local versions; declining leaves
 * as Back does.
 */
public class ChangeClickListener extends BaseClickListener {
    public final PrivacyChangeActivity activity;

    public ChangeClickListener(PrivacyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // Branching on the view id lets one listener serve both buttons; any other id does
        // nothing.
        if (view.getId() == R.id.tv_agree) {
            PrivacyPresenter.submitPrivacyAgreement();
            TranslateSettings.getInstance().setUserTermsVersion(PrivacyPresenter.getUserTermsVersion());
            TranslateSettings.getInstance().setPrivacyTermsVersion(PrivacyPresenter.getPrivacyTermsVersion());
            activity.finish();
        } else if (view.getId() == R.id.tv_cancel) {
            activity.onBackPressed();
        }
    }
}
