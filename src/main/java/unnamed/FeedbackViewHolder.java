/*
 * Holds the views of one feedback conversation row so an adapter can bind data without repeated
 * lookups. The constructor runs initViews right after the base holder is set up, so every field is
 * filled in before the holder is used. findViewById leaves a field null when the inflated layout
 * lacks the matching id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedback.mvp.base.FeedbackCITListView;

public class FeedbackViewHolder extends BaseViewHolder {
    /**
     * These views are public so the binding code can reach them directly, and they are assigned
     * only in initViews.
     */
    public TextView fromContent;
    public TextView evaluContent;
    public FeedbackCITListView questionImgList;
    public FeedbackCITListView replayImgList;
    public TextView imgFromChatTime;
    public TextView fromChatTime;
    public TextView myContent;

    public ImageView resolvedImage;
    public ImageView noResolvedImage;
    public View evaluateLayout;
    public View msgFromLayout;
    public LinearLayout evaluatContainer;

    public FeedbackViewHolder(View itemView) {
        // super must run first, because initViews reads itemView, which the base holder stores.
        super(itemView);
        initViews();
    }

    public final void initViews() {
        evaluContent = itemView.findViewById(R.id.tv_evaluad_content);
        imgFromChatTime = itemView.findViewById(R.id.imgfrom_chat_time);
        fromChatTime = itemView.findViewById(R.id.from_chat_time);
        myContent = itemView.findViewById(R.id.mycontent);
        LinearLayout linFromMsg = itemView.findViewById(R.id.lin_from_msg);
        questionImgList = itemView.findViewById(R.id.question_img_list);
        replayImgList = itemView.findViewById(R.id.replay_img_lsit);
        resolvedImage = itemView.findViewById(R.id.img_resolved);
        noResolvedImage = itemView.findViewById(R.id.img_no_resolved);
        evaluateLayout = itemView.findViewById(R.id.feedback_layout_evaluat);
        msgFromLayout = itemView.findViewById(R.id.feedback_sdk_item_msgfrom);
        fromContent = itemView.findViewById(R.id.from_content);
        evaluatContainer = itemView.findViewById(R.id.ll_evaluat);
    }
}
