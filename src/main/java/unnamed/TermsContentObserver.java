/*
 * Copies the terms reply's user and privacy ids and versions into the presenter, submits the
 * agreement, then records both versions in TranslateSettings as the local ones. A failed query is
 * only logged under the presenter's tag.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.PrivacyBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.PrivacyModel;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * The user has agreed again: the current terms are taken, signed and kept as the local versions.
 */
public class TermsContentObserver extends RequestCallback<PrivacyModel> {
    @Override
    public void handleSuccess(PrivacyModel model) {
        PrivacyBean bean = model.getData();
        PrivacyPresenter.setUserTermsId(bean.getUserTermsId());
        PrivacyPresenter.setPrivacyTermsId(bean.getPrivacyTermsId());
        PrivacyPresenter.setUserTermsVersion(bean.getUserTermsVersion());
        PrivacyPresenter.setPrivacyTermsVersion(bean.getPrivacyTermsVersion());
        // submitPrivacyAgreement takes no arguments, so the four setters run before it.
        PrivacyPresenter.submitPrivacyAgreement();
        // The local versions are stored only after the submit call returns.
        TranslateSettings.getInstance().setUserTermsVersion(bean.getUserTermsVersion());
        TranslateSettings.getInstance().setPrivacyTermsVersion(bean.getPrivacyTermsVersion());
    }

    @Override
    public void handleFailure(ApiError error) {
        Logger2.log(true, PrivacyPresenter.TAG, "Failed to query the terms, " + error.getMessage());
    }
}
