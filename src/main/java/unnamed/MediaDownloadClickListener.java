/*
 * Click handler for one media item: it captures the row position, the item's image, container,
 * progress and click views plus its FeedMedia, and forwards them with the media's download URL,
 * attachment id and size to the adapter's registered listener. Rapid repeat clicks are dropped,
 * and nothing happens when no listener is registered.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;

public class MediaDownloadClickListener  implements View.OnClickListener {

    public final FeedMediaAdapter presenter;

    public final FeedMedia feedMedia;

    public final ImageView mImageView;

    public final RelativeLayout mContainer;

    public final RelativeLayout mProgress;

    public final ImageView mClickView;

    public final int mPosition;

    public MediaDownloadClickListener(FeedMediaAdapter presenter, int position, ImageView view, RelativeLayout rl,
            RelativeLayout progress, ImageView clickView, FeedMedia feedMedia) {
        this.presenter = presenter;
        this.mImageView = view;
        this.mContainer = rl;
        this.mProgress = progress;
        this.mClickView = clickView;
        this.feedMedia = feedMedia;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtil.isDoubleClick(v)) {
            return;
        }

        if (FeedMediaAdapter.getListener(presenter) != null) {
            // The size string goes through Long.parseLong, which throws NumberFormatException if
            // it is not a plain decimal number.
            FeedMediaAdapter.getListener(presenter).onMediaAction(mPosition, mImageView, mContainer,
                    mProgress, mClickView, feedMedia.getDownloadURL(), feedMedia.getAttachId(),
                    Long.parseLong(feedMedia.getSize()), false);
        }
    }
}
