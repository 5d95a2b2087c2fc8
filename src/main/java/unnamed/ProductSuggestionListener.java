/*
 * Receives read and unread results for the product suggestion screen. Only the unread callback
 * acts: it stores the count on the activity and invalidates the options menu so that the menu is
 * recreated.
 */
package unnamed;

import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;
import com.huawei.phoneservice.feedbackcommon.utils.OnReadListener;

public class ProductSuggestionListener implements OnReadListener {
  public final ProductSuggestionActivity activity;

  public ProductSuggestionListener(ProductSuggestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void read(Throwable throwable, String s) {
  }

  @Override
  public void unread(Throwable throwable, String s, int i) {
    activity.setUnreadCount(i);
    activity.invalidateOptionsMenu();
  }
}
