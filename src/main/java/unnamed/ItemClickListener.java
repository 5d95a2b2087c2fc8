package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.phoneservice.feedback.ui.FeedBaseActivity;

/**
 * A tap on a line of the choice dialog's list is the choice of that item.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final FeedBaseActivity activity;
    public final DialogInterface.OnClickListener listener;

    public ItemClickListener(FeedBaseActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onClick(activity.alertDialog, position);
    }
}
