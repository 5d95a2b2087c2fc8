package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * Hands the user's consent to the server once an account is signed in, unless it already has it:
 * the current terms are queried first, so the submission carries their ids.
 */
public class AgreementTask implements Runnable {
    @Override
    public void run() {
        if (!TranslateSettings.getInstance().isNotifyServerPrivacyAgree()) {
            PrivacyPresenter.handlePendingPrivacy();
        }
    }
}
