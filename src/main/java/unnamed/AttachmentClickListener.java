/*
 * Forwards a tap on one attachment item to the listener held by its FeedMediaAdapter. It passes
 * the item position, its image, progress and error views, and the media's download URL, attachment
 * id and size. The views and media are captured in the constructor and never refreshed afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;

/**
 * AttachmentClickListener
 */
public class AttachmentClickListener implements View.OnClickListener {
    private ImageView mImageView;

    private RelativeLayout mRlDownloadProgress;

    private RelativeLayout mRelativeLayout;

    private ImageView mErrorImg;

    private FeedMedia mFeedMedia;

    private int mPosition;

    private FeedMediaAdapter feedMediaAdapter;

    /**
     * AttachmentClickListener
     *
     * @param imageView imageView
     * @param mRlDownloadProgress mRlDownloadProgress
     * @param relativeLayout relativeLayout
     * @param errorImg errorImg
     * @param feedMedia feedMedia
     */
    public AttachmentClickListener(FeedMediaAdapter feedMediaAdapter,int position,ImageView imageView,
                                   RelativeLayout mRlDownloadProgress, RelativeLayout relativeLayout,
                                   ImageView errorImg, FeedMedia feedMedia) {
        this.feedMediaAdapter = feedMediaAdapter;
        this.mPosition = position;
        this.mImageView = imageView;
        this.mRlDownloadProgress = mRlDownloadProgress;
        this.mRelativeLayout = relativeLayout;
        this.mErrorImg = errorImg;
        this.mFeedMedia = feedMedia;
    }

    @Override
    public void onClick(View view) {
        // Taps that NoDoubleClickUtil reports as repeated are dropped before the adapter is
        // consulted.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        // With no listener set on the adapter, the tap does nothing.
        if (FeedMediaAdapter.getListener(feedMediaAdapter) != null) {
            // The media size string must parse as a long, or Long.parseLong throws
            // NumberFormatException from inside the click.
            FeedMediaAdapter.getListener(feedMediaAdapter).onMediaAction(mPosition, mImageView, mRlDownloadProgress,
                    mRelativeLayout, mErrorImg, mFeedMedia.getDownloadURL(),
                    mFeedMedia.getAttachId(), Long.parseLong(mFeedMedia.getSize()), false);
        }
    }
}
