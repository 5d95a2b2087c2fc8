/*
 * Click handler for ProductSuggestionActivity. Unless NoDoubleClickUtil reports a double click, it
 * calls the activity's ga() and then the static k(), in that order.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;

public class SuggestionClickListener implements View.OnClickListener {
    public final ProductSuggestionActivity activity;

    public SuggestionClickListener(ProductSuggestionActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        if (!NoDoubleClickUtil.isDoubleClick(view)) {
            this.activity.ga();
            ProductSuggestionActivity.k(this.activity);
        }
    }
}
