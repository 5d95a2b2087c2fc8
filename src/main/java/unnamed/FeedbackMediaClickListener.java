/*
 * Handles a click on one attachment in FeedMediaAdapter's list. Repeated clicks that
 * NoDoubleClickUtil flags are ignored. If the adapter has a listener, the download icon is hidden
 * and the item's position, views, download URL, attachment id and parsed size are passed to the
 * listener with a final flag of true.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;

/**
 * FeedbackMediaClickListener
 *
 */
public class FeedbackMediaClickListener implements View.OnClickListener {

    /**
     * This holds the imageView constructor argument and is the icon hidden on click. The separate
     * thumbnail field holds imageViewToResource.
     */
    public final ImageView downloadIcon;

    public final int pos;

    public final ImageView thumbnail;

    public final FeedMediaAdapter adapter;

    public final RelativeLayout imageLabelLayout;

    public final RelativeLayout imageLeftTopLayout;

    public final FeedMedia media;

    /**
     * 构造函数.
     */
    public FeedbackMediaClickListener(FeedMediaAdapter adapter, ImageView imageView, int position, ImageView imageViewToResource, RelativeLayout imageLabelLayout, RelativeLayout imageLeftTopLayout, FeedMedia media) {
        this.adapter = adapter;
        this.downloadIcon = imageView;
        this.pos = position;
        this.thumbnail = imageViewToResource;
        this.imageLabelLayout = imageLabelLayout;
        this.imageLeftTopLayout = imageLeftTopLayout;
        this.media = media;

    }

    /**
     * 点击事件处理函数
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {
        // Clicks that NoDoubleClickUtil treats as repeats return early, so the listener is not
        // notified twice for one tap.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        // With no listener set, the icon stays visible and the click does nothing.
        if (FeedMediaAdapter.getListener(adapter) != null) {
            // The icon is hidden before the listener call. The size string goes through
            // Long.parseLong, so a null or non-numeric size throws NumberFormatException after the
            // icon is already gone.
            downloadIcon.setVisibility(View.GONE);
            // 通知监听器处理该媒体文件
            FeedMediaAdapter.getListener(adapter).onMediaAction(pos, thumbnail, imageLabelLayout, imageLeftTopLayout, downloadIcon, media.getDownloadURL(), media.getAttachId(), Long.parseLong(media.getSize()), true);
        }
    }
}
