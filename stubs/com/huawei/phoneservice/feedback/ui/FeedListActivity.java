/*
 * Stand-in for the vendor feedback SDK's FeedListActivity: the user's problems, newest first, as
 * FeedbackManager loads them. A tap on one opens its detail; after an error, a tap on the notice
 * loads again.
 */
package com.huawei.phoneservice.feedback.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedback.widget.FeedbackNoticeView;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.SdkFeedBackCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedListClickListener;
import unnamed.FeedbackManager;

public class FeedListActivity extends FeedBaseActivity implements SdkFeedBackCallback {
    public ListView listView;
    public FeedbackNoticeView noticeView;
    public final List<FeedBackResponse.ProblemEnity> problems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_sdk_activity_feed_list);
        setTitle(getString(R.string.feedback_sdk_my_feedback));
        listView = findViewById(R.id.lv_feed_list);
        noticeView = findViewById(R.id.noticeview_feed_list);
        noticeView.setOnClickListener(new FeedListClickListener(this));
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, FeedDetailsActivity.class).putExtra("questionId", problems.get(position).getProblemId())));
        reload();
    }

    public void reload() {
        noticeView.showState(FeedbackNoticeView.NoticeState.PROGRESS);
        new FeedbackManager(this).initWithCallback(this);
    }

    @Override
    public void setListView(List<FeedBackResponse.ProblemEnity> list) {
        problems.clear();
        problems.addAll(list);
        if (problems.isEmpty()) {
            noticeView.setShouldHideContactUsButton(true);
            noticeView.showErrorCode(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
            noticeView.setEnabled(true);
            return;
        }
        List<String> lines = new ArrayList<>();
        for (FeedBackResponse.ProblemEnity problem : problems) {
            lines.add(problem.getCreateTime() + "\n" + problem.getProblemDesc());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        noticeView.setVisibility(View.GONE);
    }

    @Override
    public void setThrowableView(Throwable error) {
        noticeView.showThrowable(error);
        noticeView.setEnabled(true);
    }
}
