/*
 * Binds feedback attachments to image or video rows of a list. Each row's type comes from the
 * attachment's download URL. Its MediaEntity is looked up by attachment id in FeedbackMediaData.
 * Its thumbnail is loaded with Glide from the local path, then the cache path, then the stored URI
 * string. When there is no entity, or neither the path file nor the cache file exists, the failure
 * layout and icon are made visible instead. Click handlers for the thumbnail and the failure icon
 * are attached on every bind and receive this adapter along with the row's views.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.FeedMedia;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;

import java.io.File;

/**
 * 问题反馈附件列表适配器
 */
public class FeedMediaAdapter extends MediaListAdapter<FeedMedia> {
    /** 内容类型图片 */
    public static int imageType = 1;
    /** 内容类型视频 */
    public static int videoType = 0;
    /** 上下文 */
    public Context context;
    /** 媒体文件监听器 */
    public MediaActionListener listener;

    /**
     * The context is used for layout inflation, the FeedbackMediaData lookup and every Glide
     * request; the listener is only stored and returned by getListener.
     */
    public FeedMediaAdapter(Context context, MediaActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor, so code holding only an adapter reference can read its listener.
     */
    public static MediaActionListener getListener(FeedMediaAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Callback receiving a row's position, its thumbnail, progress and failure views, and the
     * media's local path, URI string, id and a deleted flag.
     */
    public interface MediaActionListener {
        void onMediaAction(int position, ImageView imageView, RelativeLayout rlImgProgress,
            RelativeLayout rlImgFailed, ImageView imgImgFailed, String absolutePath, String uri,
            long mediaId, boolean isDeleted);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the video layout for videoType and the image layout for imageType; any other
        // view type gets null.
        if (viewType == videoType) {
            BaseViewHolder videoViewHolder = new BaseViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.feedback_sdk_item_videofrom, parent, false));
            return videoViewHolder;
        } else if (viewType == imageType) {
            BaseViewHolder imageViewHolder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_imagefrom, parent, false)
            );
            return imageViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        final FeedMedia feedMedia = getItem(position);
        // Looked up again on every bind; a null result means no stored media for this attachment,
        // and that row shows the failure UI.
        MediaEntity entity = FeedbackMediaData
                .getInstance(context)
                .getMediaEntityByAttach(feedMedia.getAttachId());
        if (imageType == viewType) {
            final ImageView imgSuccess = (ImageView) viewHolder.getView(R.id.img_success);
            final RelativeLayout rlImgFailed = (RelativeLayout) viewHolder.getView(R.id.rl_img_failed);
            final ImageView imgImgFailed = (ImageView) viewHolder.getView(R.id.img_img_failed);
            final RelativeLayout rlImgProgress = (RelativeLayout) viewHolder.getView(R.id.rl_img_progress);
            // Without an entity there is nothing to load, so the failure layout and icon are shown
            // right away.
            if (null != entity) {
                bindImageItem(entity, imgSuccess, imgImgFailed, rlImgFailed);
            } else {
                rlImgFailed.setVisibility(View.VISIBLE);
                imgImgFailed.setVisibility(View.VISIBLE);
            }
            // Handlers are set on every bind whether or not loading worked, so a recycled holder
            // drops the handlers bound to its previous row.
            imgImgFailed.setOnClickListener(new FeedbackMediaClickListener(
                    this, imgImgFailed, position, imgSuccess, rlImgFailed, rlImgProgress, feedMedia));
            imgSuccess.setOnClickListener(new FeedMediaClickListener(this, position, imgSuccess, rlImgFailed,
                    rlImgProgress, imgImgFailed, feedMedia));
        }
        // Called for every row; bindVideoItem skips anything that is not videoType, so image rows
        // pass through it unchanged.
        bindVideoItem(viewHolder, position, viewType, feedMedia, entity);
    }

    /**
     * Video counterpart of the image branch: same entity, video views, and an
     * AttachmentClickListener on the frame instead of FeedMediaClickListener.
     */
    public final void bindVideoItem(BaseViewHolder viewHolder, int position, int viewType,
                               final FeedMedia feedMedia, MediaEntity entity) {
        if (videoType == viewType) {
            final ImageView imgVideo = (ImageView) viewHolder.getView(R.id.video_frame);
            final RelativeLayout rlVideoFrame = (RelativeLayout) viewHolder.getView(R.id.rl_video_frame);
            final ImageView imgVideoFailed = (ImageView) viewHolder.getView(R.id.img_video_failed);
            RelativeLayout rlVideoProgress = (RelativeLayout) viewHolder.getView(R.id.rl_video_progress);
            if (null != entity) {
                // Loads the thumbnail from path, cache or URI in the order used by
                // bindImageEntity.
                bindImageEntity(entity, imgVideo, imgVideoFailed, rlVideoFrame);
            } else {
                imgVideoFailed.setVisibility(View.VISIBLE);
                rlVideoFrame.setVisibility(View.VISIBLE);
            }
            imgVideoFailed.setOnClickListener(new FeedbackMediaClickListener(this, imgVideoFailed, position, imgVideo, rlVideoFrame, rlVideoProgress, feedMedia));
            imgVideo.setOnClickListener(new AttachmentClickListener(this, position, imgVideo, rlVideoFrame, rlVideoProgress, imgVideoFailed, feedMedia));
        }
    }


    /**
     * 添加视频附件的绑定
     * @param entity 媒体信息
     * @param imgVideo 视频缩略图
     * @param imgVideoFailed 失败图标
     * @param rlVideoFrame 视频布局
     */
    public final void bindImageEntity(MediaEntity entity,
    ImageView imgVideo, ImageView imgVideoFailed, RelativeLayout rlVideoFrame) {
        // file is null when path is empty; the isEmpty test on the next line short-circuits before
        // file.exists(), so the null is never dereferenced.
        File file = FaqStringUtil.isEmpty(entity.path) ? null : createFile(entity.path);
        // Path comes first: an existing readable file is loaded directly, and an existing
        // unreadable one falls back to the URI string.
        if (!FaqStringUtil.isEmpty(entity.path) && file.exists()) {
            if (file.canRead()) {
                loadFileIntoView(createFile(entity.path), imgVideo);
            } else if (!FaqStringUtil.isEmpty(entity.strUri)) {
                loadUriIntoView(Uri.parse(entity.strUri), imgVideo);
            }
        } else {
            // The cache is tried only when path is empty or its file is missing. Example: with an
            // empty path and a readable cache file that exists, the cache file is loaded.
            File cacheFile = FaqStringUtil.isEmpty(entity.cache) ? null : createFile(entity.cache);
            if (!FaqStringUtil.isEmpty(entity.cache) && cacheFile.exists()) {
                if (cacheFile.canRead()) {
                    loadFileIntoView(createFile(entity.cache), imgVideo);
                } else if (!FaqStringUtil.isEmpty(entity.strUri)) {
                    loadUriIntoView(Uri.parse(entity.strUri), imgVideo);
                }
            } else {
                // Neither file exists, so the frame and failure icon are shown.
                rlVideoFrame.setVisibility(View.VISIBLE);
                imgVideoFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建文件
     * @param path 文件路径
     * @return 返回文件
     */
    public final File createFile(final String path) {
        return new File(path);
    }

    /**
     * 将URI载入控件
     * @param uri URI
     * @param imgSuccess 附件缩略图
     */
    public final void loadUriIntoView(final Uri uri, final ImageView imgSuccess) {
        // Glide loads asynchronously, so the view is made visible at once and the image fills in
        // when the request finishes.
        Glide.with(context).load(uri).into(imgSuccess);
        imgSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * 添加图片附件的绑定
     * @param entity 信息
     * @param imgSuccess 成功
     * @param imgImgFailed 失败
     * @param rlImgFailed 布局失败
     */
    public final void bindImageItem(MediaEntity entity, ImageView imgSuccess, ImageView imgImgFailed, RelativeLayout rlImgFailed) {
        // 文件路径不为空且文件路径存在
        File file = FaqStringUtil.isEmpty(entity.path) ? null : createFile(entity.path);
        // Same order as bindImageEntity: path, then cache, then the URI string.
        if (!FaqStringUtil.isEmpty(entity.path) && file.exists()) {
            if (file.canRead()) {
                loadPathIntoImage(imgSuccess, entity.path);
            } else if (!FaqStringUtil.isEmpty(entity.strUri)) {
                loadUriIntoImage(imgSuccess, Uri.parse(entity.strUri));
            }
        } else {
            // 检查缓存中是否存在
            File cacheFile = FaqStringUtil.isEmpty(entity.cache) ? null : createFile(entity.cache);
            // 不存在则显示失败UI
            if (FaqStringUtil.isEmpty(entity.cache) || !cacheFile.exists()) {
                // Returns early, so the code below runs only for an existing cache file.
                rlImgFailed.setVisibility(View.VISIBLE);
                imgImgFailed.setVisibility(View.VISIBLE);
                return;
            }
            // 存在,先看能否读出,能读就加载,不能就用URI读入
            if (cacheFile.canRead()) {
                loadPathIntoImage(imgSuccess, entity.cache);
            } else if (!FaqStringUtil.isEmpty(entity.strUri)) {
                loadUriIntoImage(imgSuccess, Uri.parse(entity.strUri));
            }
        }
    }

    /**
     * 通过文件将图片装载入视图
     * @param imgSuccess 图片缩略图
     * @param path 图片路径
     */
    public final void loadPathIntoImage(ImageView imgSuccess, String path) {
        Glide.with(context).load(createFile(path)).into(imgSuccess);
        imgSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * 通过URI方式将文件装入控件
     * @param imgSuccess 成功
     * @param parse 解析
     */
    public final void loadUriIntoImage(ImageView imgSuccess, Uri parse) {
        Glide.with(context).load(parse).into(imgSuccess);
        imgSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * The row type is decided from the download URL alone, not from the MediaEntity.
     */
    @Override
    public int getItemViewType(int position) {
        String attachAbstract = getItem(position).getDownloadURL();
        // Video is checked first. Because videoType is 0, a URL that is neither video nor image
        // also gets 0 and is bound with the video layout.
        return MimeType.isVideoFromUrl(attachAbstract) ? videoType :
                MimeType.isImageFromUrl(attachAbstract) ? imageType : 0;
    }

    /**
     * Same effect as loadPathIntoImage but takes a File; bindImageEntity uses it for video
     * thumbnails.
     */
    public final void loadFileIntoView(File file, ImageView imgVideo) {
        Glide.with(context).load(file).into(imgVideo);
        imgVideo.setVisibility(View.VISIBLE);
    }

}
