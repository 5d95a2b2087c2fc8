/*
 * Runs when the user confirms downloading an attachment over mobile data in FeedDetailsActivity.
 * It closes the dialog and then asks the activity's presenter to download url. The download gets a
 * video callback built from the same image and layout views, so it can update them, plus absUrl
 * and the SDK's current access token.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

/**
 * Accepts downloading over mobile data: the dialog closes and the attachment downloads.
 */
public class YesButtonClickListener implements View.OnClickListener {
    public final FeedDetailsActivity activity;
    public final String url;
    public final ImageView imgPic;
    public final RelativeLayout mimeType;
    public final RelativeLayout loading;
    public final ImageView loadError;
    public final String absUrl;

    public YesButtonClickListener(FeedDetailsActivity activity, String url, ImageView imgPic, RelativeLayout mimeType,
                                  RelativeLayout loading, ImageView loadError, String absUrl) {
        this.activity = activity;
        this.url = url;
        this.imgPic = imgPic;
        this.mimeType = mimeType;
        this.loading = loading;
        this.loadError = loadError;
        this.absUrl = absUrl;
    }

    @Override
    public void onClick(View view) {
        activity.dismissAlertDialog();
        // The access token is read when the button is clicked, not when the listener is built, so
        // a token renewed in between is the one sent.
        FeedDetailsActivity.presenterOf(activity).downloadFile(url,
                FeedDetailsActivity.newVideoCallBack(activity, imgPic, mimeType, loading, loadError),
                absUrl, SdkProblemManager.getSdk().getSdk("accessToken"));
    }
}
