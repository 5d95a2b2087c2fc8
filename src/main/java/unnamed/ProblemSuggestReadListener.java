/*
 * Read-state listener for the problem suggestion screen. Read results are ignored, while an unread
 * result stores the count on the activity and rebuilds its options menu so the count can show.
 */
package unnamed;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;
import com.huawei.phoneservice.feedbackcommon.utils.OnReadListener;

/**
 * 自定义 OnReadListener 监听器
 */
public class ProblemSuggestReadListener implements OnReadListener {
    public final ProblemSuggestActivity activity;

    public ProblemSuggestReadListener(ProblemSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void read(Throwable e, String srno) {
        // 空实现
    }

    @Override
    public void unread(Throwable e, String srno, int unreadCount) {
        // 设置未读消息数
        activity.setUnreadCount(unreadCount);
        // 刷新选项菜单
        activity.invalidateOptionsMenu();
    }
}
