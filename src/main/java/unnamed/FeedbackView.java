package unnamed;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;

import java.util.List;

/**
 * 反馈页面View
 *
 */
public interface FeedbackView extends FeedbackBaseView {
    /**
     * 展示查询结果
     *
     * @param feedbackList 查询到的Feedback列表
     */
    void showResult(FeedbackList feedbackList);

    /**
     * 展示错误信息
     *
     * @param errMessage 错误信息
     */
    void showErrorMessage(String errMessage);

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 获取问题信息
     *
     * @return 返回问题信息
     */
    FeedbackInfo getFeedbackInfo();

    /**
     * 展示加载中
     */
    void showLoading();

    void setCompressing(boolean compressing);

    void showSubmitProgress();

    void hideSubmitProgress();

    void onAttachmentUploaded(String attachId);

    void onSubmitSuccess(String problemId);

    void onSubmitFailed(String reason);

    /**
     * null: the feedback has no problem type.
     */
    void showProblemTypes(List types);

    void showList(List<QuestionBean> types);

    void showError(FaqConstants.FaqErrorCode code);
}
