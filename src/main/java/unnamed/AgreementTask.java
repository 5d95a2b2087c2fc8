package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * Hands the user's consent to the server once an account is signed in, unless it already has it.
 */
public class AgreementTask implements Runnable {
    @Override
    public void run() {
        if (!TranslateSettings.getInstance().isNotifyServerPrivacyAgree()) {
            PrivacyPresenter.submitPrivacyAgreement();
        }
    }
}
