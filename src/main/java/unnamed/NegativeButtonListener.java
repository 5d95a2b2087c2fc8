/*
 * Closes the dialog through the activity's dismissAlertDialog rather than the DialogInterface it
 * receives; dialog and which are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.huawei.phoneservice.feedback.ui.FeedBaseActivity;

/**
 * The choice dialog's cancel button closes it.
 */
public class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final FeedBaseActivity activity;

    public NegativeButtonListener(FeedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissAlertDialog();
    }
}
