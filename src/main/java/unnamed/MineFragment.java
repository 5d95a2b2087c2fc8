/*
 * The "mine" screen shows the signed-in user's avatar and nickname and sends clicks on its entries
 * to one shared listener. initData registers this fragment with HmsAccountManager, which then
 * calls onSignedIn and onFailed here. On sign-in, an age group flag of 2 shows an age gate. Any
 * other flag stores the access token and starts the country and terms queries. User info refreshes
 * on every resume, and event code 160 clears the account and user data and restores the default
 * avatar and name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.MinePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;
import com.huawei.hmsmanager.data.bean.AccountInfo;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineView, HmsAccountManager.AuthListener {
    /**
     * Assigned in createPresenter and returned to the base class, so both refer to the same
     * presenter.
     */
    public MinePresenter minePresenter = null;

    public ImageView headImage = null;

    public TextView nameText = null;

    public AgeGateHelper ageGateHelper;

    /**
     * One instance is shared by the avatar and every menu entry, and it holds a reference to this
     * fragment.
     */
    public BaseClickListener clickListener = new MineClickListener(this);

    /**
     * A static wrapper that lets code holding only a fragment reference open the account settings.
     */
    public static void onAccountSettingsRequested(MineFragment fragment) {
        fragment.openAccountSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_fragment_mine;
    }

    @Override
    public MinePresenter createPresenter() {
        minePresenter = new MinePresenter();
        return minePresenter;
    }

    @Override
    public boolean isRetainInstance() {
        return true;
    }

    public final void openAccountSettings() {
        // This is an explicit intent limited to one package. Only IllegalArgumentException is
        // caught and logged; anything else propagates.
        try {
            Intent intent = new Intent("com.huawei.hwid.ACTION_MAIN_SETTINGS");
            intent.setPackage("com.huawei.hwid");
            ActivityNavigator.startActivity(requireActivity(), intent);
        } catch (IllegalArgumentException e) {
            Logger2.log("Intent fail: IllegalArgumentException");
        }
    }


    public final void refreshUserInfo() {
        // When nobody is logged in, the views are left unchanged; onReceive is what restores the
        // default avatar and name.
        if (UserManager.getInstance().isLoggedIn()) {
            Glide.with(this).load(UserManager.getInstance().getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
            if (nameText != null) {
                nameText.setText(UserManager.getInstance().getNickName());
            }
        }
    }

    /**
     * 页面返回结果的回调
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Only request code 8888 is forwarded to the account manager, with the
        // result code dropped.
        if (requestCode == 8888) {
            HmsAccountManager.getInstance().onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * 登陆成功后的回调.
     *
     * @param accountInfo
     *            登陆成功后的帐号信息
     */
    @Override
    public void onSignedIn(AccountInfo accountInfo) {
        refreshUserInfo();
        // With flag 2 the age gate is shown and the token is not stored. The helper is created on
        // first need and reused after that.
        if (accountInfo.getAgeGroupFlag() == 2) {
            if (ageGateHelper == null) {
                ageGateHelper = new AgeGateHelper();
            }
            ageGateHelper.show(requireActivity());
        } else {
            // The token is stored before the country-language setup and terms query run.
            AccountManager.setAccessToken(accountInfo.getAccessToken());
            PrivacyPresenter.initCountryLanguage();
            PrivacyPresenter.queryCountryTerms();
        }
    }

    /**
     * 刷新帐号信息后的回调.
     *
     * @param accountInfo
     *            刷新后的帐号信息
     */
    @Override
    public void onRefreshed(AccountInfo accountInfo) {

    }

    @Override
    public void initViews(View view) {
        // The views must be looked up before listeners are attached, and refreshUserInfo relies on
        // these fields.
        headImage = view.findViewById(R.id.img_head);
        nameText = view.findViewById(R.id.txt_name);

        headImage.setOnClickListener(clickListener);

        view.findViewById(R.id.layout_my_offline_package).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_my_setting).setOnClickListener(clickListener);
        if (DeviceInfo.isFeedbackAvailable()) {
            view.findViewById(R.id.layout_my_problem).setOnClickListener(clickListener);
        } else {
            view.findViewById(R.id.layout_my_problem).setVisibility(View.GONE);
        }
        view.findViewById(R.id.layout_my_problem).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_my_update).setOnClickListener(clickListener);
        view.findViewById(R.id.layout_my_about).setOnClickListener(clickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here is what routes the sign-in and failure callbacks to this fragment.
        HmsAccountManager.getInstance().setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a sign-in completed while another screen was in
        // front.
        refreshUserInfo();
    }

    @Override
    public void onReceive(EventMessage msg) {
        super.onReceive(msg);
        // For event code 160, the stored token and user data are cleared and the views reset to
        // the default image and name, after the base class has handled the message.
        if (msg.getCode() == 160) {
            AccountManager.clear();
            UserManager.getInstance().clear();
            headImage.setImageResource(R.drawable.app_img_my_head);
            nameText.setText(R.string.app_mine_default_user);
        }
    }

    @Override
    public void onFailed() {
        // A failed authorization only shows a toast; the views and stored data stay as they were.
        ToastUtil.show(getString(R.string.app_authorization_failure));
    }
}
