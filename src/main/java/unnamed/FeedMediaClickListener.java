/*
 * Forwards a tap on one media item to the adapter's listener. It sends the row's views with the
 * attachment's download URL, id and size. The views and position are captured at construction, so
 * the callback gets the exact row this listener was bound to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;

/**
 * 点击监听类
 */
public class FeedMediaClickListener implements View.OnClickListener {
    public final FeedMedia feedMedia;

    public final FeedMediaAdapter mediaAdapter;

    public final ImageView thumbView;

    public final int position;

    public final RelativeLayout contentLayout;

    public final RelativeLayout progressLayout;

    public final ImageView playIcon;


    public FeedMediaClickListener(FeedMediaAdapter mediaAdapter, int position, ImageView thumbView,
                                  RelativeLayout contentLayout, RelativeLayout progressLayout,
                                  ImageView playIcon, FeedMedia feedMedia) {
        this.mediaAdapter = mediaAdapter;
        this.position = position;
        this.thumbView = thumbView;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.playIcon = playIcon;
        this.feedMedia = feedMedia;
    }

    @Override
    public void onClick(View view) {
        // Repeat taps that NoDoubleClickUtil flags are dropped, so one tap does not start the same
        // media action twice.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        if (FeedMediaAdapter.getListener(mediaAdapter) != null) {
            // getSize is converted with Long.parseLong, so a size string that is not a plain
            // decimal number throws NumberFormatException here instead of reaching the listener.
            FeedMediaAdapter.getListener(mediaAdapter).onMediaAction(position, thumbView, contentLayout,
                    progressLayout, playIcon, feedMedia.getDownloadURL(), feedMedia.getAttachId(),
                    Long.parseLong(feedMedia.getSize()), false);
        }
    }
}
