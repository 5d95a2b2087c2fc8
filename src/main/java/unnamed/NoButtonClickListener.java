package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;

/**
 * Declines downloading over mobile data: the dialog closes and the attachment stays not loaded.
 */
public class NoButtonClickListener implements View.OnClickListener {
    public final FeedDetailsActivity activity;
    public final ImageView loadError;

    public NoButtonClickListener(FeedDetailsActivity activity, ImageView loadError) {
        this.activity = activity;
        this.loadError = loadError;
    }

    @Override
    public void onClick(View view) {
        activity.dismissAlertDialog();
        loadError.setVisibility(View.VISIBLE);
    }
}
