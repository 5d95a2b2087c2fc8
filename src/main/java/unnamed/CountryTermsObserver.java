package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.PrivacyModel;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

/**
 * After a sign-in: the terms the user signed, checked against the current ones.
 */
public class CountryTermsObserver extends RequestCallback<PrivacyModel> {
    @Override
    public void handleSuccess(PrivacyModel model) {
        PrivacyPresenter.refreshPrivacyBean(model.getData());
    }

    @Override
    public void handleFailure(ApiError error) {
        Logger2.log(true, PrivacyPresenter.TAG, "Failed to query the country terms, " + error.getMessage());
    }
}
