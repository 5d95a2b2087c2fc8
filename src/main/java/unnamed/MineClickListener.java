/*
 * Routes clicks on the account page's views by view id. The avatar starts sign-in when no user is
 * logged in and otherwise asks the fragment to open account settings. The other rows open the
 * settings, offline package or about screens, run an update check, or open the feedback page, each
 * from the fragment's host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.AboutActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflineActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.SettingActivity;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;

public class MineClickListener extends BaseClickListener {

    /**
     * Source of the host activity used as context by every branch except account settings, which
     * receives the fragment itself.
     */
    public final MineFragment mineFragment;

    public MineClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onViewClick(View view) {
        // A view whose id matches none of the branches is ignored.
        int id = view.getId();
        if (id == R.id.img_head) {
            if (!UserManager.getInstance().isLoggedIn()) {
                HmsAccountManager.getInstance().signIn(mineFragment.getHostActivity());
            } else {
                MineFragment.onAccountSettingsRequested(mineFragment);
            }
        } else if (id == R.id.layout_my_setting) {
            ActivityNavigator.startActivity(mineFragment.getHostActivity(),
                    new Intent(mineFragment.getHostActivity(), SettingActivity.class));
        } else if (id == R.id.layout_my_offline_package) {
            ActivityNavigator.startActivity(mineFragment.getHostActivity(),
                    new Intent(mineFragment.getHostActivity(), OfflineActivity.class));
        } else if (id == R.id.layout_my_update) {
            DialogHelper.checkUpdate(mineFragment.getHostActivity(), true);
        } else if (id == R.id.layout_my_problem) {
            SdkFeedbackProblemManager.getManager().gotoFeedback(mineFragment.getHostActivity(), null, -1);
        } else if (id == R.id.layout_my_about) {
            ActivityNavigator.startActivity(mineFragment.getHostActivity(),
                    new Intent(mineFragment.getHostActivity(), AboutActivity.class));
        }
    }
}
