/*
 * Presenter for a feedback form: it resolves the selected media to file paths, compresses large
 * images one at a time, uploads attachments one after another and then submits the feedback; it
 * also issues module-config, problem-list and HD queries. Work and results pass through the
 * FaqHandler made in initHandler, and handleMessage chains the steps: case 3 starts the next
 * compression and case 4 starts the next upload. compressQueue, mediaEntities, uploadedUrls and
 * totalFileSize are shared across these calls, so startUpload (which fills mediaEntities) has to
 * run before a submit. The state field lets a submit be paused with beginSending and resumed with
 * resumeSubmit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigRequest;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqDeviceUtils;
import com.huawei.phoneservice.faq.base.util.FaqFileUtils;
import com.huawei.phoneservice.faq.base.util.FaqHandler;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.faq.base.util.FaqUtil;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.CancelInterface;
import com.huawei.phoneservice.feedbackcommon.utils.CompressTask;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FeedbackPresenter2 extends BaseHolder<FeedbackView>
        implements Presenter, FaqHandler.CallBack {
    // Queue for compression tasks
    public LinkedList<Pair<Integer, MediaEntity>> compressQueue = new LinkedList<>();

    public List<QuestionBean> attachmentList = new ArrayList<>();

    // Media for upload (all files: compressed images + originals)
    public LinkedList<MediaEntity> mediaEntities = new LinkedList<>();

    /**
     * Byte total of the files that need no compression, from the cached file length or media.size.
     * It is reset by resetQueues and handed to setFilesSize once compressQueue is empty.
     */
    public long totalFileSize = 0;
    public List<String> uploadedUrls;

    public FeedbackPresenter2(FeedbackView data, Context context, Activity activity) {
        super(data);
        this.context = context;
        // The value passed is only the initial capacity. The list is cleared before each submit,
        // and its size is the index of the next attachment to upload.
        this.uploadedUrls = new ArrayList<>(SdkProblemManager.getMaxFileCount());
    }

    @Override
    public void initHandler() {
        // compressMedia and resumeSubmit do nothing while handler is null, both before this call
        // and after release.
        handler = new FaqHandler(this);
    }

    public void onProgress(int what, int extra) {
    }

    //
    // Collects the selected media and starts compressing the large images.
    //
    public void startUpload(Context ctx) {
        // The flag is cleared in three cases: there is nothing to compress, the read permission is
        // missing, or case 3 finds the queue empty.
        data.setCompressing(true);
        List<MediaItem> imagelist = data
            .getFeedbackInfo().getMedias();

        resetQueues();
        prepareMediaEntities(ctx, imagelist);

        // Kick off first compression, or signal done if no compression needed
        if (!FaqCommonUtils.isEmpty(compressQueue)) {
            // 0 is PackageManager.PERMISSION_GRANTED. Without it no compression starts,
            // compressQueue keeps its entries and setFilesSize is not called.
            if (ContextCompat.checkSelfPermission(ctx, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                // Only the first entry starts here; each later one is taken from the queue in
                // handleMessage case 3.
                Pair<Integer, MediaEntity> pair = compressQueue.removeFirst();
                compressMedia(pair);
            } else {
                data.setCompressing(false);
            }
        } else {
            data.setCompressing(false);
            data.getFeedbackInfo().setFilesSize(totalFileSize);
        }
    }

    //
    // Requests the module configuration.
    //
    public final void queryModuleList(Context context, ModuleConfigRequest request, final String category) {
        // The cast throws ClassCastException if context is not an Activity; queryProblems and
        // queryHdFeedback cast the same way.
        FaqSdk.getISdk().queryModuleList(context, request, new ModuleListCallback(
            this, ModuleConfigResponse.class, (Activity) context, context, category));
    }

    //
    // Requests the problem list.
    //
    public void queryProblems(Context context, String category) {
        requestProblemList(context, category,
            new FaqResultCallback(this, AttachmentListResponse.class, (Activity) context));
    }

    //
    // Queries the feedback with the given id and sr code.
    //
    public void queryHdFeedback(final Context context, final String category, long autoId, String srCode) {
        FeedbackCommonManager.INSTANCE.queryForHD(context, autoId, srCode,
            new QueryHdCallback(this, RateResponse.class, (Activity) context, category, context));
    }

    /* Same as queryHdFeedback, with the id given as text. */
    public void queryHdFeedbackById(final Context context, final String category, String autoId, String srCode) {
        try {
            // A null, empty or non-numeric autoId throws NumberFormatException, which is logged,
            // and no query is sent; "42" becomes 42L.
            long id = Long.valueOf(autoId);
            queryHdFeedback(context, category, id, srCode);
        } catch (NumberFormatException e) {
            FaqLogger.d("FeedBackPresenter", "NumberFormatException");
        }
    }

    //
    // Prepare media entries and separate uncompressed originals from compressable images.
    //
    public final void prepareMediaEntities(Context ctx, List<MediaItem> mediaItems) {
        // Items whose path cannot be resolved are removed from the caller's list in place. count
        // and i are both lowered so the loop stays on the element that moved up. Example: for [A,
        // B, C] with B unresolved, at i=1 B is removed, count becomes 2, i becomes 0 and then 1,
        // so C comes next with index 1.
        int i = 0;
        int count = mediaItems.size();
        while (i < count) {
            MediaItem media = mediaItems.get(i);
            String rootPath = FileUriUtil.getPath(ctx, media.getContentUri());
            boolean needUri = false;

            if (TextUtils.isEmpty(rootPath)) {
                mediaItems.remove(i);
                count = count - 1;
                i = i - 1;
            } else {
                // An entity already stored for this path is reused. When its strUri is empty it
                // gets the content URI, which compressMedia later parses.
                MediaEntity mediaEntity = FeedbackMediaData.getInstance(context).getMediaEntityByPath(rootPath);
                if (mediaEntity != null && FaqStringUtil.isEmpty(mediaEntity.strUri)) {
                    needUri = true;
                }
                if (needUri) {
                    mediaEntity.strUri = media.getContentUri().toString();
                }
                // The comparison is strict, so an image exactly at the minimum compress size is
                // sent uncompressed.
                boolean needCompress2 = media.isImage() && media.size > SdkProblemManager.getMinCompressSize();
                if (needCompress2) {
                    // An image is queued when no entity exists, when the entity has no cache, or
                    // when its cache file is gone. An existing cache file only adds its length to
                    // totalFileSize.
                    if (mediaEntity == null) {
                        mediaEntity = new MediaEntity(media, rootPath);
                        // The index stored in the pair is the item's position in the list after
                        // removals.
                        Pair pair = new Pair(Integer.valueOf(i), mediaEntity);
                        compressQueue.add(pair);
                    } else if (mediaEntity.noCache()) {
                        Pair pair = new Pair(Integer.valueOf(i), mediaEntity);
                        compressQueue.add(pair);
                    } else {
                        File cacheFile = new File(mediaEntity.cache);
                        if (cacheFile.exists()) {
                            totalFileSize += cacheFile.length();
                        } else {
                            Pair pair = new Pair(Integer.valueOf(i), mediaEntity);
                            compressQueue.add(pair);
                        }
                    }
                } else {
                    if (mediaEntity == null) {
                        mediaEntity = new MediaEntity(media, rootPath);
                    }
                    // An uncompressed file is its own cache. Duration is kept only for video and
                    // set to 0 for anything else.
                    mediaEntity.cache = rootPath;
                    mediaEntity.duration = media.isVideo() ? media.duration : 0;
                    totalFileSize += media.size;
                }
                // Every resolved item goes into mediaEntities, queued or not, so the upload order
                // follows the selection order.
                mediaEntities.add(mediaEntity);
            }
            i++;
        }
    }

    //
    // Submit flow: zip or directly upload attachments.
    //
    public void startSubmit(Context ctx, boolean isSubmit) {
        data.showSubmitProgress();
        uploading = true;
        // A new submit always starts unpaused and with no uploaded URLs.
        state = 0;
        uploadedUrls.clear();
        submitFlag = data
            .getFeedbackInfo().getFlag();
        zipPath = FeedbackWebConstants.getZipFilePath(ctx);

        if (isSubmit) {
            // Flag 2 is checked only when isSubmit is true. It uploads
            // <zipPath>/<zipFileName>.zip, and File.length gives 0 if that file is missing.
            if (submitFlag == 2) {
                File zipFile = new File(zipPath + File.separator
                    + data.getFeedbackInfo().getZipFileName() + ".zip");
                uploadZip(zipPath, true, zipFile.length(), zipFile.getName());
            } else if (!FaqCommonUtils.isEmpty(mediaEntities)) {
                uploadAttachment(mediaEntities.getFirst());
            } else {
                // With no media the feedback is submitted at once with the empty URL list.
                submitFeedback(uploadedUrls);
            }
        } else if (!FaqCommonUtils.isEmpty(mediaEntities)) {
            uploadAttachment(mediaEntities.getFirst());
        } else {
            submitFeedback(uploadedUrls);
        }
    }

    public final void compressMedia(final Pair<Integer, MediaEntity> pair) {
        String cachePath = FaqFileUtils.getCompressFolder(context);
        if (handler != null) {
            // The CompressTask is posted to the handler, and the whole pair, including its list
            // index, goes to CompressCallback.
            handler.post(new CompressTask(
                context, pair.second.path, Uri.parse(pair.second.strUri), cachePath,
                new CompressCallback(this, pair)));
        }
    }

    /**
     * Uploads one attachment; the upload can be cancelled through the returned interface.
     */
    public final void uploadAttachment(MediaEntity mediaEntity) {
        // Each upload replaces cancelCallback, so cancelSubmit reaches only the latest one.
        cancelCallback = SdkProblemManager.getManager().UploadAttachmentWithCancel(context, mediaEntity, this);
    }

    @Override
    public void submitProblem(boolean forceSubmit) {
        // Unlike startSubmit, this does not reset state and does not show progress; it only
        // restarts the uploads from the first entity.
        this.forceSubmit = forceSubmit;
        uploadedUrls.clear();
        if (!FaqCommonUtils.isEmpty(mediaEntities)) {
            uploadAttachment(mediaEntities.getFirst());
        } else {
            submitFeedback(uploadedUrls);
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            // Drops every pending message and posted task so that no queued step runs after
            // release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void fetchProblems(Context ctx, String category) {
        queryProblems(ctx, category);
    }

    public void requestModuleConfig(Context ctx, boolean isRefresh) {
        // The check uses the context field set in the constructor, not ctx.
        // ProductSuggestionActivity gets null problem types and no request is made. Otherwise a
        // refresh or an empty module config fetches the config, and in any other case the problem
        // list is fetched directly.
        if (context instanceof ProductSuggestionActivity) {
            data.showProblemTypes((List) null);
        } else if (isRefresh || ModuleConfigUtils.isEmpity()) {
            ModuleConfigRequest config = new ModuleConfigRequest(
                SdkProblemManager.getSdk().getSdk("country"),
                SdkProblemManager.getSdk().getSdk("language"),
                FaqUtil.getBrand(),
                SdkProblemManager.getSdk().getSdk("channel"),
                SdkProblemManager.getSdk().getSdk("shaSN"),
                FaqDeviceUtils.getSpecialEmuiVersion(),
                SdkProblemManager.getSdk().getSdk("appVersion"),
                SdkProblemManager.getSdk().getSdk("model"),
                FaqDeviceUtils.getMachineType());

            queryModuleList(ctx, config, null);
        } else {
            fetchProblems(ctx, null);
        }
    }

    public boolean isIdle() {
        return !uploading;
    }

    public void resetQueues() {
        if (mediaEntities == null) {
            mediaEntities = new LinkedList<>();
        } else {
            mediaEntities.clear();
        }
        if (compressQueue == null) {
            compressQueue = new LinkedList<>();
        } else {
            compressQueue.clear();
        }
        totalFileSize = 0;
    }

    public List<QuestionBean> getAttachmentList() {
        return attachmentList;
    }

    // Marks the submit as paused when nothing else is pending.
    public void beginSending() {
        // Only state 0 becomes 1; a submit already paused or holding a result is left as it is.
        if (state == 0) {
            state = 1;
        }
    }

    // Resume paused submit.
    public void resumeSubmit() {
        // 1 means paused with uploads still running, so it just goes back to 0. 2 means every
        // attachment was uploaded while paused, so the submit happens now. 3 replays the stored
        // failure as message 7. If the state is 3 but pendingResult is empty, the state stays 3.
        if (state == 1) {
            state = 0;
        } else if (state == 2) {
            state = 0;
            submitFeedback(uploadedUrls);
        } else if (state == 3 && !TextUtils.isEmpty(pendingResult)) {
            state = 0;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(7, pendingResult));
            }
        }
    }

    // Cancel paused submit.
    public void cancelSubmit() {
        // Clean up the handler first.
        if (handler != null) {
            // Queued messages go first, so no result that was already delivered runs after the
            // cancel.
            handler.removeCallbacksAndMessages(null);
        }

        // Cancel in-progress network operations.
        CancelInterface cancel = cancelCallback;
        if (cancel != null) cancel.isCancel(true);

        data.hideSubmitProgress();
        uploading = false;

        // Notify result (canceled).
        if (SdkProblemManager.getManager().getSdkListener() != null) {
            SdkProblemManager.getManager().getSdkListener().onSubmitResult(
                -1, null,
                data.getFeedbackInfo().getProblemId(),
                data.getFeedbackInfo().getSrCode(), "");
        }

        // The listener is told -1 with an empty result before the state goes back to 0.
        state = 0;

        // Reset the cancel flag.
        CancelInterface cancelAfter = cancelCallback;
        // The cancel flag is reset on the same callback so that the next upload through it is not
        // stopped.
        if (cancelAfter != null) cancelAfter.isCancel(false);
    }

    //
    // Handles the zip, compression, upload and submit results.
    //
    @Override
    public void handleMessage(int what, Message msg) {
        switch (what) {
            case 100: {
                // Re-uploads the zip from zipPath with the log size and zip name, and keeps the
                // returned cancel handle.
                cancelCallback = SdkProblemManager.getManager().ReUploadZipWithCancel(
                    context, zipPath, true,
                    data.getFeedbackInfo().getLogsSize(),
                    data.getFeedbackInfo().getZipFileName(), this);
                break;
            }
            case 3: {
                // Continue next compression
                if (!FaqCommonUtils.isEmpty(compressQueue)) {
                    compressMedia(compressQueue.removeFirst());
                } else {
                    data.setCompressing(false);
                    data.getFeedbackInfo().setFilesSize(totalFileSize);
                }
                break;
            }
            case 4: {
                String attachmentUrl = (String) msg.obj;
                uploadedUrls.add(attachmentUrl);
                data.onAttachmentUploaded(attachmentUrl);

                int countAttachmentUrl = uploadedUrls.size();

                // Example with three entities: after the first URL the size is 1, so index 1 is
                // uploaded next. After the third URL the size is 3, so the submit either runs now
                // or, if the state is 1, waits in state 2 for resumeSubmit.
                if (countAttachmentUrl < mediaEntities.size()) {
                    uploadAttachment(mediaEntities.get(countAttachmentUrl));
                } else if (state == 1) {
                    state = 2;
                } else {
                    submitFeedback(uploadedUrls);
                }
                break;
            }
            case 5:
            case 7: {
                String result = (String) msg.obj;
                // Submit is paused: keep the result until it resumes.
                if (state != 0) {
                    state = 3;
                    pendingResult = result;
                } else {
                    // Notify the failure now.
                    state = 0;
                    pendingResult = null;
                    data.hideSubmitProgress();
                    data.onSubmitFailed(result);
                    uploading = false;

                    // The listener gets -1, the problem id, the sr code and the failure text.
                    if (SdkProblemManager.getManager().getSdkListener() != null) {
                        SdkProblemManager.getManager().getSdkListener().onSubmitResult(
                            -1, null,
                            data.getFeedbackInfo().getProblemId(),
                            data.getFeedbackInfo().getSrCode(), result);
                    }
                }
                break;
            }
            case 6: {
                // Submission succeeded.
                state = 0;
                pendingResult = null;
                String result = (String) msg.obj;

                data.hideSubmitProgress();
                data.onSubmitSuccess(result);
                uploading = false;
                break;
            }
        }
    }

    public void startZipCompress() {
        SdkProblemManager.getManager().ZipCompress(context, this);
    }
}
