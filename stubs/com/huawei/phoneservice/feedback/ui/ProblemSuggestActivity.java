/*
 * Stand-in for the vendor feedback SDK's ProblemSuggestActivity: the feedback form. The user picks
 * a problem type (unless the server offers none), describes the problem (up to 500 characters) and
 * may leave a contact; the presenter (FeedbackPresenter2) sends it. Opened with a ProblemInfo, it adds a follow-up to that
 * problem. The menu leads to the user's problems, with the count of unread answers.
 */
package com.huawei.phoneservice.feedback.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemInfo;

import java.util.List;

import unnamed.FeedbackList;
import unnamed.FeedbackPresenter2;
import unnamed.FeedbackView;
import unnamed.ProblemDescWatcher;
import unnamed.ProblemSuggestReadListener;
import unnamed.QuestionBean;
import unnamed.QuestionTypeAdapter;
import unnamed.UnreadMessageTask;

public class ProblemSuggestActivity extends FeedBaseActivity implements FeedbackView {
    public static final String EXTRA_PROBLEM_INFO = "problemInfo";

    private static final int MENU_MY_FEEDBACK = 1;

    public FeedbackPresenter2 presenter;
    public FeedbackInfo feedbackInfo = new FeedbackInfo();
    public RecyclerView questionList;
    public EditText descEdit;
    public TextView countText;
    public EditText contactEdit;
    public Button submitButton;
    public View progressLayout;
    public int unreadCount;

    public static FeedbackInfo getFeedbackBean(ProblemSuggestActivity activity) {
        return activity.feedbackInfo;
    }

    public static EditText getDescEditText(ProblemSuggestActivity activity) {
        return activity.descEdit;
    }

    public static TextView getCountTextView(ProblemSuggestActivity activity) {
        return activity.countText;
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
