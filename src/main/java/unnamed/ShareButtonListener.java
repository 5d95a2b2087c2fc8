/*
 * Click handler for the buttons of the share screen for a photo translation result. On the first
 * click it builds the share content from the screen's bitmap, marks it type 1 and stores it in
 * ShareRecorder, and then the clicked view id picks a target. The chat, moments and Weibo targets
 * each need the network and the target app; when both are present they log a share event and
 * share, and when the app is missing they show a "not installed" toast. The save button requests
 * storage write permission.
 */
package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.ShareTranslateResultActivity;

public class ShareButtonListener extends BaseClickListener {
    public final ShareTranslateResultActivity activity;

    public ShareButtonListener(ShareTranslateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The share content is built once and reused for every later click, so the bitmap is
        // captured at the first click only.
        if (ShareTranslateResultActivity.getShareHelper(this.activity) == null) {
            ShareTranslateResultActivity.setShareHelper(this.activity, new ShareContent());
            ShareTranslateResultActivity.getShareHelper(this.activity).setBitmap(ShareTranslateResultActivity.getShareBitmap(this.activity));
            ShareTranslateResultActivity.getShareHelper(this.activity).setType(1);
            // The same object is kept both on the activity and in the ShareRecorder singleton.
            ShareRecorder.getInstance().setShareContent(ShareTranslateResultActivity.getShareHelper(this.activity));
        }
        switch (view.getId()) {
            case R.id.share_weixin_view:
                // With no network the click does nothing further here.
                if (!NetworkChecker.isNetworkAvailable(true)) {
                    return;
                }
                if (ShareManager.isWeChatInstalled()) {
                    AnalysisUtil.shareEvent();
                    // Scene 0 here and scene 1 in the moments branch are the only difference
                    // between the two WeChat branches.
                    ShareTranslateResultActivity.getShareHelper(this.activity).setScene(0);
                    ShareManager.getInstance().share(ShareTranslateResultActivity.getShareHelper(this.activity), this.activity);
                    return;
                }
                ToastUtil.show(this.activity.getString(R.string.app_share_no_install_wechat));
                return;
            case R.id.share_moments_view:
                if (!NetworkChecker.isNetworkAvailable(true)) {
                    return;
                }
                if (ShareManager.isWeChatInstalled()) {
                    AnalysisUtil.shareEvent();
                    ShareTranslateResultActivity.getShareHelper(this.activity).setScene(1);
                    ShareManager.getInstance().share(ShareTranslateResultActivity.getShareHelper(this.activity), this.activity);
                    return;
                }
                ToastUtil.show(this.activity.getString(R.string.app_share_no_install_wechat));
                return;
            case R.id.share_weibo_view:
                if (!NetworkChecker.isNetworkAvailable(true)) {
                    return;
                }
                if (ShareManager.isWeiboInstalled()) {
                    AnalysisUtil.shareEvent();
                    // Weibo sharing is given only the activity, not the share content built above.
                    ShareManager.getInstance().shareToWeibo(this.activity);
                    return;
                }
                ToastUtil.show(this.activity.getString(R.string.app_share_no_install_weibo));
                return;
            case R.id.save_view:
                // 167 is the request code, which the activity's onRequestPermissionsResult
                // receives to match this request.
                this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 167);
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }
}
