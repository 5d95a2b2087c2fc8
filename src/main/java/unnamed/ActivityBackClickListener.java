package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedBaseActivity;

/**
 * The context must be a FeedBaseActivity, or the click throws ClassCastException.
 */
public class ActivityBackClickListener implements View.OnClickListener {
  public final Context context;

  public ActivityBackClickListener(DialogHost host, Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    ((FeedBaseActivity) context).dismissAlertDialog();
  }
}
