/*
 * Removes the "productLastSubmit" entry from the object returned by ProductSuggestionActivity.l
 * when that object is present. The token counts as valid when SdkProblemManager gives a non-empty
 * accessToken and d(activity) is 0. It then posts a ProductSubmitUiRunnable with that flag to the
 * UI thread.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class ProductSubmitRunnable implements Runnable{
    public final ProductSuggestionActivity activity;
    public final String token;
    public ProductSubmitRunnable(ProductSuggestionActivity activity, String token){
        this.activity = activity;
        this.token = token;
    }
    @Override
    public void run() {
        if (null != ProductSuggestionActivity.l(activity)) {
            ProductSuggestionActivity.l(activity).remove("productLastSubmit");
        }

        boolean isTokenValid = false;
        String accessToken = SdkProblemManager.getSdk().getSdk("accessToken");
        if (!FaqStringUtil.isEmpty(accessToken) && ProductSuggestionActivity.d(activity) == 0) {
            isTokenValid = true;
        }

        // runOnUiThread runs the UI runnable immediately if the caller is already on the UI
        // thread; otherwise it queues it.
        activity.runOnUiThread(new ProductSubmitUiRunnable(this,isTokenValid));
    }
}
