/*
 * Click handler that forwards every click, whatever view it comes from, to one method of the
 * product suggestion activity.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;

public class ProductSuggestionClickListener implements View.OnClickListener {
    public final ProductSuggestionActivity activity;

    public ProductSuggestionClickListener(ProductSuggestionActivity productSuggestionActivity) {
        this.activity = productSuggestionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.ga();
    }
}
