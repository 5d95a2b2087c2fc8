/*
 * Stand-in for the vendor feedback SDK's FeedDetailAdapter: the rows of a problem's detail, the
 * problem first, then its entries. Each shows what the user wrote and its attachments, then the
 * service's answer with its useful/useless rating (none for product suggestions). Taps go to the
 * screen's Callback.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.EvaluateViewHolder;
import unnamed.FeedMediaAdapter;
import unnamed.FeedbackViewHolder;
import unnamed.ProblemClickListener;

public class FeedDetailAdapter extends RecyclerView.Adapter<FeedbackViewHolder> implements FeedMediaAdapter.MediaActionListener {
    public interface Callback {
        void onMediaClick(List<MediaItem> items, int position);

        void onDownloadRequested(String relativeUrl, String absUrl, ImageView imgPic, RelativeLayout mimeType,
                                 RelativeLayout loading, ImageView loadError, long size);

        void onUsefulClick(EvaluateViewHolder holder);

        void onUselessClick(EvaluateViewHolder holder);
    }

    private final Context context;
    private final boolean isProductSuggest;
    private final List<FeedBackResponse.ProblemEnity> problems = new ArrayList<>();
    public Callback callback;

    public FeedDetailAdapter(Context context, boolean isProductSuggest) {
        this.context = context;
        this.isProductSuggest = isProductSuggest;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(List<FeedBackResponse.ProblemEnity> data) {
        problems.clear();
        problems.addAll(data);
        notifyDataSetChanged();
    }

    public void onScreenSizeChanged() {
        notifyDataSetChanged();
    }

    /**
     * A tap on a rating button: useful or useless, by the button.
     */
    public void onEvaluateClick(View button, EvaluateViewHolder holder) {
        if (button.getId() == R.id.img_resolved) {
            callback.onUsefulClick(holder);
        } else {
            callback.onUselessClick(holder);
        }
    }

    @Override
    public int getItemCount() {
        return problems.size();
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_feed_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        FeedBackResponse.ProblemEnity problem = problems.get(position);
        holder.myContent.setText(problem.getProblemDesc());
        holder.fromChatTime.setText(problem.getCreateTime());
        boolean hasMedia = !problem.getMediaItemList().isEmpty();
        holder.questionImgList.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            FeedMediaAdapter mediaAdapter = new FeedMediaAdapter(context, this);
            holder.questionImgList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.questionImgList.setAdapter(mediaAdapter);
            mediaAdapter.setData(problem.getMediaItemList());
        }
        boolean answered = !TextUtils.isEmpty(problem.getAnswer());
        holder.msgFromLayout.setVisibility(answered ? View.VISIBLE : View.GONE);
        holder.evaluContent.setText(problem.getAnswer());
        holder.imgFromChatTime.setText(problem.getUpdateTime());
        holder.evaluatContainer.setVisibility(answered && !isProductSuggest ? View.VISIBLE : View.GONE);
        String score = problem.getScore();
        boolean rated = "1".equals(score) || "0".equals(score);
        holder.evaluateLayout.setVisibility(rated ? View.VISIBLE : View.GONE);
        holder.resolvedImage.setVisibility(!rated || "1".equals(score) ? View.VISIBLE : View.GONE);
        holder.noResolvedImage.setVisibility(!rated || "0".equals(score) ? View.VISIBLE : View.GONE);
        holder.resolvedImage.setImageResource(rated ? R.drawable.feedback_sdk_ic_comment_useful_gray : R.drawable.feedback_sdk_ic_comment_useful);
        holder.noResolvedImage.setImageResource(rated ? R.drawable.feedback_sdk_ic_comment_useless_gray : R.drawable.feedback_sdk_ic_comment_useless);
        holder.resolvedImage.setEnabled(!rated);
        holder.noResolvedImage.setEnabled(!rated);
        if (rated) {
            holder.fromContent.setText("1".equals(score) ? R.string.feedback_sdk_question_details_evalua_yes
                    : R.string.feedback_sdk_question_details_evalua_no);
        }
        ProblemClickListener rate = new ProblemClickListener(this, holder, problem);
        holder.resolvedImage.setOnClickListener(rate);
        holder.noResolvedImage.setOnClickListener(rate);
    }

    /**
     * A tap on an attachment downloads it into its thumbnail.
     */
    @Override
    public void onMediaAction(int position, ImageView imageView, RelativeLayout typeLayout, RelativeLayout loading,
                              ImageView loadError, String downloadUrl, String attachId, long size, boolean isDeleted) {
        if (callback != null) {
            callback.onDownloadRequested(downloadUrl, null, imageView, typeLayout, loading, loadError, size);
        }
    }
}
