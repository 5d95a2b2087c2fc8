/*
 * Stand-in for the vendor feedback SDK's ProblemSuggestActivity: the feedback form. The user picks
 * a problem type (unless the server offers none), describes the problem (up to 500 characters) and
 * may leave a contact; the presenter (FeedbackPresenter2) sends it. Opened with a ProblemInfo, it adds a follow-up to that
 * problem. The menu leads to the user's problems, with the count of unread answers.
 * The form's listeners reach its parts through accessors with the obfuscated names they use: the
 * log row (hidden, as the stand-in takes no device logs) and its zip progress, the chosen media,
 * the cache of unsent forms and the form's dialog (u).
 */
package com.huawei.phoneservice.feedback.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.feedback.entity.FeedbackBean;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemInfo;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;
import com.huawei.phoneservice.feedbackcommon.utils.AsCache;

import java.io.File;
import java.util.ArrayList;

import java.util.List;

import unnamed.CheckToggleClickListener;
import unnamed.FeedbackList;
import unnamed.FeedbackPresenter2;
import unnamed.FeedbackView;
import unnamed.ProblemDescWatcher;
import unnamed.ProblemSuggestCheckListener;
import unnamed.ProblemSuggestLayoutListener;
import unnamed.ProblemSuggestRunnable;
import unnamed.ProblemSuggestReadListener;
import unnamed.QuestionBean;
import unnamed.QuestionTypeAdapter;
import unnamed.UnreadMessageTask;

public class ProblemSuggestActivity extends FeedBaseActivity implements FeedbackView {
    public static final String EXTRA_PROBLEM_INFO = "problemInfo";

    private static final int MENU_MY_FEEDBACK = 1;

    public FeedbackPresenter2 presenter;
    public FeedbackBean feedbackInfo = new FeedbackBean();
    public RecyclerView questionList;
    public EditText descEdit;
    public TextView countText;
    public EditText contactEdit;
    public Button submitButton;
    public View progressLayout;
    public int unreadCount;

    // The parts the form's listeners reach (CancelClickListener3, ClearFormClickListener,
    // ProblemSuggestCheckListener, ProblemSuggestLayoutListener, SuggestResultUpdater...).
    public AlertDialog u;
    public AsCache cache;
    public QuestionTypeAdapter typeAdapter;
    public View logLayout;
    public CheckBox logCheck;
    public View zipLayout;
    public View zipProgress;
    public View zipProgressText;
    public View zipFailedTip;
    public RecyclerView mediaList;
    public View addMediaButton;
    public MediaAdapter mediaAdapter = new MediaAdapter();
    /** Whether the device logs go with the feedback unless the user unticks them. */
    public boolean logRequired;
    public boolean logChecked;
    public boolean logCancelled;
    public boolean logZipped;
    public boolean zipping;
    public boolean compressing;
    /** Whether the submit waits for the log zip or the media compression. */
    public boolean waiting;

    public static FeedbackInfo getFeedbackBean(ProblemSuggestActivity activity) {
        return activity.feedbackInfo;
    }

    public static EditText getDescEditText(ProblemSuggestActivity activity) {
        return activity.descEdit;
    }

    public static TextView getCountTextView(ProblemSuggestActivity activity) {
        return activity.countText;
    }

    public static FeedbackBean h(ProblemSuggestActivity activity) {
        return activity.feedbackInfo;
    }

    public static void a(ProblemSuggestActivity activity, FeedbackBean bean) {
        activity.feedbackInfo = bean;
    }

    public static void a(ProblemSuggestActivity activity, List<QuestionBean> types) {
        activity.showList(types);
    }

    public static AsCache r(ProblemSuggestActivity activity) {
        return activity.cache;
    }

    public static QuestionTypeAdapter t(ProblemSuggestActivity activity) {
        return activity.typeAdapter;
    }

    public static FeedbackPresenter2 l(ProblemSuggestActivity activity) {
        return activity.presenter;
    }

    public static TextView n(ProblemSuggestActivity activity) {
        return activity.countText;
    }

    public static EditText j(ProblemSuggestActivity activity) {
        return activity.descEdit;
    }

    public static EditText k(ProblemSuggestActivity activity) {
        return activity.contactEdit;
    }

    public static View s(ProblemSuggestActivity activity) {
        return activity.logLayout;
    }

    public static CheckBox i(ProblemSuggestActivity activity) {
        return activity.logCheck;
    }

    public static View B(ProblemSuggestActivity activity) {
        return activity.zipProgress;
    }

    public static View C(ProblemSuggestActivity activity) {
        return activity.zipProgressText;
    }

    public static View a(ProblemSuggestActivity activity) {
        return activity.zipFailedTip;
    }

    public static View getZipFailedTip(ProblemSuggestActivity activity) {
        return activity.zipFailedTip;
    }

    public static View getProblemPageNumCl(ProblemSuggestActivity activity) {
        return activity.zipLayout;
    }

    public static View getToPhoneBtn(ProblemSuggestActivity activity) {
        return activity.submitButton;
    }

    public static View getProgressLayout(ProblemSuggestActivity activity) {
        return activity.progressLayout;
    }

    public static View d(ProblemSuggestActivity activity) {
        return activity.addMediaButton;
    }

    public static RecyclerView e(ProblemSuggestActivity activity) {
        return activity.mediaList;
    }

    public static MediaAdapter z(ProblemSuggestActivity activity) {
        return activity.mediaAdapter;
    }

    public static boolean f(ProblemSuggestActivity activity) {
        return activity.logRequired;
    }

    public static void f(ProblemSuggestActivity activity, boolean required) {
        activity.logRequired = required;
    }

    public static boolean isLogRequired(ProblemSuggestActivity activity) {
        return activity.logRequired;
    }

    public static void b(ProblemSuggestActivity activity, boolean checked) {
        activity.logChecked = checked;
    }

    public static boolean isLogUploadChecked(ProblemSuggestActivity activity) {
        return activity.logChecked;
    }

    public static void d(ProblemSuggestActivity activity, boolean cancelled) {
        activity.logCancelled = cancelled;
    }

    public static boolean o(ProblemSuggestActivity activity) {
        return activity.logCancelled;
    }

    public static boolean x(ProblemSuggestActivity activity) {
        return activity.logZipped;
    }

    public static boolean isLogZipped(ProblemSuggestActivity activity) {
        return activity.logZipped;
    }

    public static void e(ProblemSuggestActivity activity, boolean zipping) {
        activity.zipping = zipping;
    }

    public static boolean c(ProblemSuggestActivity activity) {
        return activity.compressing;
    }

    public static void c(ProblemSuggestActivity activity, boolean compressing) {
        activity.compressing = compressing;
    }

    public static boolean g(ProblemSuggestActivity activity) {
        return activity.waiting;
    }

    public static void g(ProblemSuggestActivity activity, boolean waiting) {
        activity.waiting = waiting;
    }

    public static boolean isSubmitting(ProblemSuggestActivity activity) {
        return !activity.presenter.isIdle();
    }

    public static boolean hasSelectedFiles(ProblemSuggestActivity activity) {
        return !activity.feedbackInfo.getMedias().isEmpty();
    }

    public static boolean hasProblemDescription(ProblemSuggestActivity activity) {
        return !TextUtils.isEmpty(activity.feedbackInfo.getProblemDesc());
    }

    /**
     * Drops the log zip from the feedback.
     */
    public static void b(ProblemSuggestActivity activity) {
        activity.feedbackInfo.zipFileName = null;
        activity.feedbackInfo.logsSize = 0;
        activity.logZipped = false;
    }

    /**
     * Starts zipping the device logs.
     */
    public static void q(ProblemSuggestActivity activity) {
        new ProblemSuggestRunnable(activity).run();
    }

    /**
     * Stops a submit under way, as the form is left.
     */
    public static void A(ProblemSuggestActivity activity) {
        if (!activity.presenter.isIdle()) {
            activity.presenter.cancelSubmit();
        }
    }

    public static void submitProblem(ProblemSuggestActivity activity) {
        activity.submit();
    }

    /**
     * The chosen media, as thumbnails.
     */
    public static class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MediaItem> items = new ArrayList<>();

        public void a(List<MediaItem> medias) {
            items.clear();
            if (medias != null) {
                items.addAll(medias);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.feedback_sdk_common_72_dp);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageURI(items.get(position).getContentUri());
        }
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_sdk_activity_problem_suggest);
        setTitle(getString(R.string.feedback_sdk_problem_title));
        questionList = findViewById(R.id.rv_question_type);
        descEdit = findViewById(R.id.edit_desc);
        countText = findViewById(R.id.txt_number);
        contactEdit = findViewById(R.id.edit_contact);
        submitButton = findViewById(R.id.btn_submit);
        progressLayout = findViewById(R.id.layout_progress);
        cache = new AsCache(new File(getCacheDir(), "feedback"));
        logLayout = findViewById(R.id.layout_log);
        logCheck = findViewById(R.id.cb_log);
        zipLayout = findViewById(R.id.layout_zip);
        zipProgress = findViewById(R.id.pb_zip);
        zipProgressText = findViewById(R.id.txt_zip_progress);
        zipFailedTip = findViewById(R.id.txt_zip_failed);
        mediaList = findViewById(R.id.rv_media);
        addMediaButton = findViewById(R.id.btn_add_media);
        mediaList.setAdapter(mediaAdapter);
        mediaAdapter.a(feedbackInfo.getMedias());
        addMediaButton.getViewTreeObserver().addOnGlobalLayoutListener(new ProblemSuggestLayoutListener(this));
        logCheck.setOnCheckedChangeListener(new ProblemSuggestCheckListener(this));
        logLayout.setOnClickListener(new CheckToggleClickListener(this));
        questionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        descEdit.addTextChangedListener(new ProblemDescWatcher(this));
        submitButton.setOnClickListener(view -> submit());

        presenter = new FeedbackPresenter2(this, this, this);
        presenter.initHandler();
        ProblemInfo problemInfo = getIntent().getParcelableExtra(EXTRA_PROBLEM_INFO);
        if (problemInfo != null) {
            // A follow-up keeps the problem's type.
            feedbackInfo.setProblemId(problemInfo.getProblemId());
            feedbackInfo.setProblemType(problemInfo.getProblemType());
            contactEdit.setText(problemInfo.getContact());
            showProblemTypes(null);
        } else {
            presenter.requestModuleConfig(this, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new UnreadMessageTask(this, null, false, new ProblemSuggestReadListener(this)).execute(null);
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!presenter.isIdle()) {
            presenter.cancelSubmit();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String title = getString(R.string.feedback_sdk_my_feedback);
        if (unreadCount > 0) {
            title = title + " (" + unreadCount + ")";
        }
        menu.add(Menu.NONE, MENU_MY_FEEDBACK, Menu.NONE, title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_MY_FEEDBACK) {
            startActivity(new Intent(this, FeedListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the form once it has a type and a description.
     */
    public void submit() {
        if (!presenter.isIdle()) {
            return;
        }
        if (questionList.getVisibility() == View.VISIBLE && TextUtils.isEmpty(feedbackInfo.getProblemType())) {
            FaqToastUtils.makeText(this, getString(R.string.feedback_sdk_problem_choose_type));
            return;
        }
        if (TextUtils.isEmpty(feedbackInfo.getProblemDesc())) {
            FaqToastUtils.makeText(this, getString(R.string.feedback_sdk_problem_describe));
            return;
        }
        feedbackInfo.setContact(contactEdit.getText().toString().trim());
        presenter.startSubmit(this, true);
    }

    @Override
    public FeedbackInfo getFeedbackInfo() {
        return feedbackInfo;
    }

    @Override
    public void setCompressing(boolean compressing) {
        submitButton.setEnabled(!compressing);
    }

    @Override
    public void showSubmitProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
    }

    @Override
    public void hideSubmitProgress() {
        progressLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
    }

    @Override
    public void onAttachmentUploaded(String attachId) {
        FaqToastUtils.makeText(this, getString(R.string.feedback_sdk_attachment_sent));
    }

    @Override
    public void onSubmitSuccess(String problemId) {
        FaqToastUtils.makeText(this, getString(R.string.feedback_sdk_submit_success));
        setResult(Activity.RESULT_OK, new Intent().putExtra("problemId", problemId));
        finish();
    }

    @Override
    public void onSubmitFailed(String reason) {
        FaqToastUtils.makeText(this, reason);
    }

    @Override
    public void showProblemTypes(List types) {
        questionList.setVisibility(types == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showList(List<QuestionBean> types) {
        QuestionTypeAdapter adapter = new QuestionTypeAdapter(types, this);
        adapter.setListener(position -> feedbackInfo.setProblemType(types.get(position).code));
        typeAdapter = adapter;
        questionList.setAdapter(adapter);
        questionList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(FaqConstants.FaqErrorCode code) {
        FaqToastUtils.makeText(this, getString(R.string.faq_sdk_common_server_disconnected));
    }

    @Override
    public void showResult(FeedbackList result) {
        if (result == FeedbackList.ZIP_COMPRESS_FAILED) {
            FaqToastUtils.makeText(this, getString(R.string.feedback_sdk_feedback_failed));
        }
    }

    @Override
    public void showErrorMessage(String message) {
        FaqToastUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
    }
}
