/*
 * Stand-in for the vendor feedback SDK's step of the product-suggestion submit that runs on the UI
 * thread: with a valid access token the form is sent; otherwise the host is asked for a new token.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;

public class ProductSubmitUiRunnable implements Runnable {
    public final ProductSubmitRunnable submit;
    public final boolean tokenValid;

    public ProductSubmitUiRunnable(ProductSubmitRunnable submit, boolean tokenValid) {
        this.submit = submit;
        this.tokenValid = tokenValid;
    }

    @Override
    public void run() {
        if (tokenValid) {
            ProductSuggestionActivity.k(submit.activity);
        } else {
            FaqSdk.getISdk().onSdkErr("accessToken", submit.token);
        }
    }
}
