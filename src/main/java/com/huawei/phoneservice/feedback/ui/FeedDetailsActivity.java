/*
 * Screen that shows one feedback problem and its follow-up messages in a RecyclerView, lets the
 * user rate answers, open attachments and continue the conversation. Loading goes in two steps
 * through the presenter: initChatList asks for the problem detail, onProblemLoaded stores it and
 * asks for the list, and onProblemListLoaded puts the stored problem first. Both requests come
 * from buildFeedBackRequest, so questionId must be read from the intent first. Media preview and
 * downloads first request read-storage permission; a preview that is waiting on it is parked in
 * pendingMediaList and pendingPosition until onRequestPermissionsResult. The continue button opens
 * the feedback or product-suggestion flow with request code 1, and a successful result reloads the
 * list.
 */
package com.huawei.phoneservice.feedback.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.faq.base.util.VideoCallBack;
import com.huawei.phoneservice.feedback.adapter.FeedDetailAdapter;
import com.huawei.phoneservice.feedback.mvp.base.FeedbackBaseActivity;
import com.huawei.phoneservice.feedback.mvp.base.FeedbackCITListView;
import com.huawei.phoneservice.feedback.photolibrary.internal.ui.SelectedPreviewActivity;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.phoneservice.feedback.widget.FeedbackNoticeView;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemInfo;
import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.NetworkUtils;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.EvaluateViewHolder;
import unnamed.FeedDetailsView;
import unnamed.FeedbackContract;
import unnamed.FeedbackPresenter;
import unnamed.FeedbackUiUtils;
import unnamed.GlideImageEngine;
import unnamed.IntentExtras;
import unnamed.MediaPickerBuilder;
import unnamed.NoButtonClickListener;
import unnamed.PhotoPickerBuilder;
import unnamed.RetryClickListener;
import unnamed.VideoCallbackListener;
import unnamed.YesButtonClickListener;

/**
 * [Feedback Detailed Activity]
 */
public class FeedDetailsActivity extends FeedbackBaseActivity<FeedbackContract> implements FeedDetailsView,
        FeedDetailAdapter.Callback, View.OnClickListener {

    public FeedbackCITListView chatListView;

    public Button continueButton;

    public FeedDetailAdapter adapter;

    public String questionId;

    public FeedbackNoticeView noticeView;

    public FeedbackPresenter presenter;

    public FeedBackResponse.ProblemEnity problem;

    /**
     * Chooses the adapter mode and which flow the continue button opens; read from the intent in
     * both initData and readIntentExtras.
     */
    public boolean isProductSuggest;

    /**
     * Preview arguments parked while the storage permission request for preview is answered.
     */
    public List<MediaItem> pendingMediaList;

    public int pendingPosition;

    /**
     * Static bridge so other classes can reach the presenter of a given activity.
     */
    public static FeedbackPresenter presenterOf(FeedDetailsActivity activity) {
        return activity.presenter;
    }

    public static VideoCallBack newVideoCallBack(FeedDetailsActivity activity, ImageView mImgPic,
                                                 RelativeLayout mMimeType, RelativeLayout mLoading,
                                                 ImageView mLoadError) {
        return activity.createVideoCallBack(mImgPic, mMimeType, mLoading, mLoadError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback_sdk_activity_feeddetails;
    }

    @Override
    public void initData() {
        // The progress state stays until onProblemListLoaded or refreshList hides the notice view,
        // or an error view replaces it.
        noticeView.showState(FeedbackNoticeView.NoticeState.PROGRESS);
        if (getIntent() != null) {
            isProductSuggest = getIntent().getBooleanExtra(IntentExtras.IS_PRODUCT_SUGGEST, false);
        }
        // The adapter is created before the connection check, so it exists even when loading stops
        // early.
        adapter = new FeedDetailAdapter(this, isProductSuggest);
        // Nework error state layout
        if (!FaqCommonUtils.isConnectionAvailable(this)) {
            // Without a connection, the error state is shown and the notice view enabled so the
            // retry listener can take taps; no request is sent.
            noticeView.showErrorCode(FaqConstants.FaqErrorCode.INTERNET_ERROR);
            noticeView.setEnabled(true);
            return;
        }
        initChatList();
        adjustContinueButton();
        // Picker grid columns: 4 on a tablet, 1 otherwise; the selection limit comes from
        // SdkProblemManager.getMaxFileCount().
        int spanCount = FaqCommonUtils.isPad() ? 4 : 1;
        PhotoPickerBuilder builder = MediaPickerBuilder.from(this).chooseMimeTypes(MimeType.ofAll(), false);
        builder.countable(true);
        builder.capture(false);
        builder.maxSelectable(SdkProblemManager.getMaxFileCount());
        builder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.feedback_sdk_grid_expected_size));
        builder.spanCount(spanCount);
        builder.thumbnailScale(1.0f);
        builder.imageEngine(new GlideImageEngine());
        builder.originalEnable(true);
    }

    @Override
    public void initListeners() {
        // Reload when tap network error state layout
        noticeView.setOnClickListener(new RetryClickListener(this));
        continueButton.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        setTitle(getResources().getString(R.string.feedback_sdk_question_detail_title));
        chatListView = (FeedbackCITListView) findViewById(R.id.lv_chatlist);
        continueButton = (Button) findViewById(R.id.continuefeed_btn);
        noticeView = (FeedbackNoticeView) findViewById(R.id.noticeview_feeddetail);
    }

    /**
     * Shows the loading layout and creates the download callback
     *
     * @param mImgPic    mImgPic
     * @param mMimeType  mMimeType
     * @param mLoading   mLoading
     * @param mLoadError mLoadError
     * @return listener
     */
    public final VideoCallBack createVideoCallBack(ImageView mImgPic, RelativeLayout mMimeType,
                                                   RelativeLayout mLoading, ImageView mLoadError) {
        // Swaps the media type overlay for the loading view before the download starts; the
        // returned listener holds all four views.
        mMimeType.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        return new VideoCallbackListener(this, mImgPic, mLoading, mLoadError, mMimeType);
    }

    @Override
    public void onRateError(EvaluateViewHolder holder) {
        // Re-enables both rating buttons, which rateProblem disabled before posting, so the user
        // can rate again.
        holder.getUsefulView().setEnabled(true);
        holder.getUselessView().setEnabled(true);
        FaqToastUtils.makeText(this, getResources().getString(R.string.faq_sdk_common_server_disconnected));
    }

    @Override
    public void onProblemLoaded(FeedBackResponse.ProblemEnity entity) {
        // Stored first so that onProblemListLoaded and refreshList can put it at the head of the
        // list.
        problem = entity;
        presenter.loadFeedbackList(buildFeedBackRequest());
    }

    @Override
    public void onDownloadRequested(String relativeUrl, String absUrl, ImageView mImgPic, RelativeLayout mMimeType,
                                    RelativeLayout mLoading, ImageView mLoadError, long size) {
        // Requests with code 3 (not preview); the check below reads the state at this moment, so a
        // prompt still open leaves the permission not granted.
        requestStoragePermission(false);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.isNetworkConnected(this)) {
                // A video on a network other than Wi-Fi needs the user's confirmation first,
                // showing the file size in bytes passed in size.
                if (MimeType.isVideoFromUrl(relativeUrl) && !NetworkUtils.isWifiConnected(this)) {
                    showFlowConfirmDialog(relativeUrl, absUrl, mMimeType, mLoading, mImgPic, mLoadError, size);
                    return;
                }
                presenter.downloadFile(relativeUrl, createVideoCallBack(mImgPic, mMimeType, mLoading, mLoadError),
                        absUrl, SdkProblemManager.getSdk().getSdk("accessToken"));
                return;
            }
            // No network: a toast, then the error icon below is shown as well.
            FaqToastUtils.makeText(this, getResources().getString(R.string.feedback_sdk_no_network));
        }
        // Reached when permission is not granted or the network is down; a started download or a
        // confirm dialog returns earlier.
        mLoadError.setVisibility(View.VISIBLE);
    }

    /**
     * mobile net work tip layout
     *
     * @param url url
     */
    public final void showFlowConfirmDialog(final String url, final String absUrl, final RelativeLayout llPlayer,
                                            final RelativeLayout llLoading, final ImageView imgPic,
                                            final ImageView imgError, long size) {
        View view = getLayoutInflater().inflate(R.layout.feedback_sdk_dialog_upload_flow, null);
        TextView downloadFlowTxt = (TextView) view.findViewById(R.id.txtContent);
        // Picks the download-size message by the SDK's country value; both variants format size,
        // so 1048576 bytes becomes a text such as "1.0 MB".
        if ("CN".equals(SdkProblemManager.getSdk().getSdk("country"))) {
            downloadFlowTxt.setText(getString(R.string.feedback_sdk_download_flow_zh, Formatter.formatFileSize(this,
                    size)));
        } else {
            downloadFlowTxt.setText(getString(R.string.feedback_sdk_download_flow, Formatter.formatFileSize(this, size)));
        }
        view.findViewById(R.id.btnNo).setOnClickListener(new NoButtonClickListener(this, imgError));
        view.findViewById(R.id.btnYes).setOnClickListener(
                new YesButtonClickListener(this, url, imgPic, llPlayer, llLoading, imgError, absUrl));
        // Passing false makes the dialog closable only through its Yes and No buttons.
        showViewDialog(view, false);
    }

    /**
     * score is "1" for helpful and "0" for not helpful, as sent by onUsefulClick and
     * onUselessClick.
     */
    public final void rateProblem(String score, boolean isHelpRate, EvaluateViewHolder holder) {
        if (!FaqCommonUtils.isConnectionAvailable(this)) {
            FaqToastUtils.makeText(this, getResources().getString(R.string.feedback_sdk_no_network_toast));
            return;
        }
        FeedBackRateRequest rateRequest = new FeedBackRateRequest();
        rateRequest.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        rateRequest.setProblemId(holder.getProblemId());
        rateRequest.setScore(score);
        // Both buttons are disabled before the request so the same problem can't be rated twice
        // while it runs; onRateError turns them back on.
        holder.getUselessView().setEnabled(false);
        holder.getUsefulView().setEnabled(false);
        presenter.postRate(rateRequest, isHelpRate, holder);
    }

    /**
     * Image preview mechanism Verify the permissions for accessing the SD card
     * before preview
     *
     * @param item     media
     * @param position position
     */
    @Override
    public void onMediaClick(List<MediaItem> item, int position) {
        // Requests with code 2, which onRequestPermissionsResult checks before opening the parked
        // preview.
        requestStoragePermission(true);
        // on permission granted pic onclick will jump to another page
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openPreview(item, position);
            } else {
                // Parks the arguments; if permission is granted, onRequestPermissionsResult opens
                // the preview with them.
                pendingMediaList = item;
                pendingPosition = position;
            }
        } else {
            openPreview(item, position);
        }
    }

    @Override
    public void updateEvaluateView(boolean flag, EvaluateViewHolder holder) {
        // flag true means rated helpful: the not-helpful icon is hidden and the helpful one turns
        // gray, and false does the reverse.
        holder.getResultLayout().setVisibility(View.VISIBLE);
        if (flag) {
            holder.getUselessView().setVisibility(View.GONE);
            holder.getUsefulView().setImageResource(R.drawable.feedback_sdk_ic_comment_useful_gray);
            holder.getResultTextView().setText(getResources().getString(R.string.feedback_sdk_question_details_evalua_yes));
        } else {
            holder.getUsefulView().setVisibility(View.GONE);
            holder.getUselessView().setImageResource(R.drawable.feedback_sdk_ic_comment_useless_gray);
            holder.getResultTextView().setText(getResources().getString(R.string.feedback_sdk_question_details_evalua_no));
        }
    }

    // Problem helpful rate
    @Override
    public void onUsefulClick(EvaluateViewHolder holder) {
        rateProblem("1", true, holder);
    }

    public final void openPreview(List<MediaItem> item, int position) {
        Intent intent = new Intent(FeedDetailsActivity.this, SelectedPreviewActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be an ArrayList; the keys must match what
        // SelectedPreviewActivity reads.
        bundle.putParcelableArrayList("state_selection", (ArrayList<? extends Parcelable>) item);
        intent.putExtra("position", position);
        intent.putExtra("extra_default_bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onUselessClick(EvaluateViewHolder holder) {
        rateProblem("0", false, holder);
    }

    @Override
    public void onProblemListLoaded(List<FeedBackResponse.ProblemEnity> mlist) {
        // Example: a stored problem P and a loaded list [A, B] give [P, A, B]; with no stored
        // problem the adapter gets just [A, B].
        List<FeedBackResponse.ProblemEnity> list = new ArrayList<>();

        noticeView.setVisibility(View.GONE);
        // The loaded problem itself comes first in the list
        if (problem != null) {
            list.add(problem);
        }
        list.addAll(mlist);
        adapter.setData(list);
    }

    public final void requestStoragePermission(boolean isPreview) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 marks a preview request and 3 a download request; nothing is
                // requested below API 23 or when already granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        isPreview ? 2 : 3);
            }
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getStringExtra("questionId");
            isProductSuggest = intent.getBooleanExtra(IntentExtras.IS_PRODUCT_SUGGEST, false);
        }
    }

    // Builds the request for the problem and its feedback list
    public final FeedBackRequest buildFeedBackRequest() {
        FeedBackRequest request = new FeedBackRequest();
        request.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        request.setProblemId(questionId);
        // Asks for the first page, with no start value, of at most 50 entries, with the source
        // channel taken from the SDK.
        request.setStartWith(null);
        request.setPageSize(50);
        request.setProblemSourceCode(SdkProblemManager.getSdk().getSdk("channel"));
        request.setOrderType(1);
        return request;
    }

    public final void initChatList() {
        // readIntentExtras runs before buildFeedBackRequest because the request carries
        // questionId, which is null until then.
        presenter.setContext(this);
        readIntentExtras();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatListView.setLayoutManager(layoutManager);
        adapter.setCallback(this);
        chatListView.setAdapter(adapter);
        presenter.loadProblemDetail(buildFeedBackRequest());
    }

    @Override
    public FeedbackContract createPresenter() {
        presenter = new FeedbackPresenter(this);
        return presenter;
    }

    public final void adjustContinueButton() {
        // Applies the column width whenever the button's measured width is below the value from
        // getScreenWidthHeight; called at start and on every configuration change.
        if (continueButton.getMeasuredWidth() < FaqCommonUtils.getScreenWidthHeight(this)) {
            FeedbackUiUtils.applyColumnWidth(this, continueButton);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick passes when opening the feedback or product-suggestion
        // flow, so a successful return reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            presenter.loadFeedbackList(buildFeedBackRequest());
        }

    }

    @Override
    public void onClick(View view) {
        // Taps too close together are dropped, so the flow can't be opened twice.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        if (continueButton == view) {
            // Until the problem detail has loaded there is no catalog code or contact to pass, so
            // the tap does nothing.
            if (problem != null) {
                ProblemInfo problemInfo = new ProblemInfo(questionId, problem.getProblemCatalogCode());
                problemInfo.setContact(problem.getContact());
                if (isProductSuggest) {
                    SdkFeedbackProblemManager.getManager().gotoProductSuggest(this, problemInfo, 1);
                } else {
                    SdkFeedbackProblemManager.getManager().gotoFeedback(this, problemInfo, 1);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustContinueButton();
        // The tablet needs to change the screen direction and recalculate the
        // screen size
        if (FaqCommonUtils.isPad()) {
            // Only tablets tell the adapter to recompute its sizes after rotation.
            adapter.onScreenSizeChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the SDK map saved under "CacheMap" in onSaveInstanceState before calling
        // super.onCreate.
        if (null != savedInstanceState) {
            String cacheMap = savedInstanceState.getString("CacheMap");
            FaqSdk.getSdk().saveMapOnSaveInstanceState(cacheMap);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Only the preview request (code 2) is handled here; a granted result opens the
            // preview parked by onMediaClick.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPreview(pendingMediaList, pendingPosition);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CacheMap",
                FaqSdk.getSdk().getMapOnSaveInstance());
    }

    @Override
    public int[] getListViewIds() {
        return new int[]{R.id.lv_chatlist};
    }

    @Override
    public void setErrorView(FaqConstants.FaqErrorCode code) {
        // The empty-data case gets its own icon, icon size and text and hides the contact button;
        // other codes use the notice view's defaults.
        if (FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR.equals(code)) {
            noticeView.setErrorIcon(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR,
                    R.drawable.feedback_sdk_ic_no_search_result);
            noticeView.showErrorCode(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
            noticeView.setErrorIconSize(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR
                    , getResources().getDimensionPixelOffset(R.dimen.feedback_sdk_loading_empty_icon_size));
            noticeView.setShouldHideContactUsButton(true);
            noticeView.getNoticeTextView().setText(getResources().getString(R.string.faq_sdk_data_error_text));

        } else {
            noticeView.showErrorCode(code);
        }
        // Enabling the notice view lets a tap reach RetryClickListener for a reload.
        noticeView.setEnabled(true);
    }

    @Override
    public void setThrowableView(Throwable t) {
        noticeView.showThrowable(t);
        noticeView.setEnabled(true);
    }

    @Override
    public void refreshList() {
        // Shows only the stored problem; with none stored, the adapter keeps its data and only the
        // notice view is hidden.
        if (problem != null) {
            List<FeedBackResponse.ProblemEnity> list = new ArrayList<>();
            list.add(problem);
            adapter.setData(list);
        }
        noticeView.setVisibility(View.GONE);
    }
}
