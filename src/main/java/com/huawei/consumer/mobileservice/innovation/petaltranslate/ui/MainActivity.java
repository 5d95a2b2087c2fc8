/*
 * Runs the app's main screen: a bottom navigation bar that switches between a home and a mine
 * fragment, a photo-translate shortcut and a floating button. The selected tab index lives in the
 * TranslateSettings singleton; switchTab writes it, and restoreSelectedTab, onResume and
 * onNavigationItemSelected read it back. In minimal mode an open-services dialog is shown through
 * onReset and dismissed through onFinish, guarded by the static servicesOpened flag and mirrored
 * in TranslateSettings so it reappears after a resume. The log_in extra is forwarded to
 * PrivacyPresenter from both initViews and onNewIntent.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.HmsBroadcastReceiver;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflinePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslateActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

import unnamed.AgeGateHelper;
import unnamed.BaseClickListener;
import unnamed.DialogHelper;
import unnamed.EventMessage;
import unnamed.FloatClickListener;
import unnamed.FragmentSwitcher;
import unnamed.HomeFragment;
import unnamed.Logger2;
import unnamed.MainView;
import unnamed.MineFragment;
import unnamed.OpenServiceDialog;
import unnamed.StateListener2;
import unnamed.ToastUtil;
import unnamed.TranslateSettings;
import unnamed.UserManager;

/**
 * Application interface - main interface
 *
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView,
        BottomNavigationView.OnNavigationItemSelectedListener, StateListener2 {
    public static final String TAG;

    static {
        TAG = "MainActivity";
    }

    public BottomNavigationView bottomNavigation;
    public FloatingActionButton floatButton;
    public FragmentSwitcher fragmentManager;
    /**
     * Set by onVisibilityChanged2; while true, switchTab still changes fragments but leaves the
     * navigation bar styling alone.
     */
    public boolean isStop2 = false;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public HmsBroadcastReceiver hmsBroadcastReceiver;

    public BaseClickListener floatClickListener = new FloatClickListener(this);
    /**
     * Created lazily the first time the age gate is needed, then reused.
     */
    public AgeGateHelper ageHelper;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // In minimal mode every tap first tries to show the open-services dialog; while the stored
        // index is 0 the tap is rejected, and returning false keeps the tapped item from being
        // marked selected.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            onReset();
            if (TranslateSettings.getInstance().getFragmentIndex() == 0) {
                return false;
            }
        }
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_main:
                // The home tab uses a dark navigation bar and the mine tab a light one.
                switchTab(0, false);
                return true;
            case R.id.menu_mine:
                switchTab(1, true);
                return true;

            case R.id.menu_picture_translate:
                // The photo item opens another activity, so the stored tab index is left
                // unchanged.
                PhotoTranslateActivity.launch(this);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setupWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setLightNavigationBar(false);
    }

    //Setting service open dialog
    @Override
    public void onReset() {
        // Shows the dialog only when it is not already added and the flag is clear, so repeated
        // calls from taps and onResume never stack dialogs; both the static flag and the stored
        // status are then set.
        if (!OpenServiceDialog.getInstance().isAdded() && !servicesOpened) {
            OpenServiceDialog.getInstance().show(getSupportFragmentManager(),
                    "open_services");
            setServicesOpened(true);
            TranslateSettings.getInstance().setOpenServicesDialogStatus(true);
        }
    }

    //Setting service close dialog
    @Override
    public void onFinish() {
        // Mirror of onReset: dismisses only a dialog that is shown and flagged, then clears both
        // the static flag and the stored status.
        if (OpenServiceDialog.getInstance().isAdded() && servicesOpened) {
            OpenServiceDialog.getInstance().dismiss();
            setServicesOpened(false);
            TranslateSettings.getInstance().setOpenServicesDialogStatus(false);
        }
    }

    @Override
    public void initViews() {
        // receive privacy information from log in page.
        Intent intent = getIntent();
        // Only the values log_in_success and log_in_fail trigger privacy handling; any other value
        // is just logged.
        String status = intent.getStringExtra("log_in");
        Logger2.debug(TAG, status);
        if (status != null) {
            if ("log_in_success".equals(status)) {
                PrivacyPresenter.onLoginSuccess();
            } else if ("log_in_fail".equals(status)) {
                PrivacyPresenter.onLoginFail();
            }
        }
        // Init bottomNavigation
        bottomNavigation = findViewById(R.id.bottom_navigation_view);
        // Clearing the tint list makes the navigation icons keep their own colors.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Init float button
        floatButton = findViewById(R.id.float_button);
        floatButton.setOnClickListener(floatClickListener);
        // Init fragment switcher
        fragmentManager = new FragmentSwitcher(this, R.id.fl_container);
        // The order of adds fixes the indices: home is 0 and mine is 1, matching switchTab and
        // restoreSelectedTab.
        fragmentManager.add(new HomeFragment());
        fragmentManager.add(new MineFragment());
        fragmentManager.switchTo(0);
        // On the first entry into minimal mode the dialog is always shown and the first-entry flag
        // cleared; later it is shown only if the stored status says it was open. Outside minimal
        // mode an update check runs instead.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            if (TranslateSettings.getInstance().isFirstIntoMinimalMode()) {
                onReset();
                TranslateSettings.getInstance().setFirstIntoMinimalMode(false);
            } else if (TranslateSettings.getInstance().isOpenServicesDialogStatus()) {
                onReset();
            }
        } else {
            DialogHelper.checkUpdate(this, false);
        }
    }

    @Override
    public void initData(Bundle paramBundle) {
        registerHmsReceiver();
        new OfflinePresenter().registerModelCallbacks();
        // The age gate is shown only for a logged-in account whose age group flag equals 2.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getAccount()
                .getAgeGroupFlag() == 2) {
            if (ageHelper == null) {
                ageHelper = new AgeGateHelper();
            }
            ageHelper.show(this);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Privacy state is refreshed each time the activity comes back from being stopped.
        PrivacyPresenter.refreshPrivacy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume in minimal mode the dialog is re-shown if its stored status is open, and the
        // home tab is forced back; outside minimal mode any open dialog is dismissed.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            if (TranslateSettings.getInstance().isOpenServicesDialogStatus()) {
                onReset();
            }
            if (TranslateSettings.getInstance().getFragmentIndex() != 0) {
                bottomNavigation.setSelectedItemId(R.id.menu_main);
            }
        } else {
            onFinish();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new instance starts with the stored index on the home tab, so an index left by an
        // earlier instance is not reused.
        TranslateSettings.getInstance().setFragmentIndex(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the quit check below, see this new
        // intent.
        setIntent(intent);
        // Intents whose target package is this app's own package are ignored entirely.
        if (getPackageName().equals(intent.getPackage())) {
            return;
        }
        // key_quit_app finishes the activity, but handling goes on, so a log_in extra in the same
        // intent is still processed.
        if (getIntent().getBooleanExtra("key_quit_app", false)) {
            finish();
        }
        String status = intent.getStringExtra("log_in");
        if (status == null) {
            return;
        }
        // A pending privacy update takes precedence over the login result, and its flag is cleared
        // once handled.
        if (TranslateSettings.getInstance().isNeedUpdatePrivacy()) {
            PrivacyPresenter.handlePendingPrivacy();
            TranslateSettings.getInstance().setNeedUpdatePrivacy(false);
        } else if ("log_in_success".equals(status)) {
            PrivacyPresenter.onLoginSuccess();
        } else if ("log_in_fail".equals(status)) {
            PrivacyPresenter.onLoginFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so it is cleared here to let a later instance show the dialog again.
        setServicesOpened(false);
        unregisterReceiver(hmsBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when isFastClick2s returns true; otherwise the app_finish
        // toast is shown and it stays open.
        if (isFastClick2s()) {
            finish();
        } else {
            ToastUtil.show(getString(R.string.app_finish));
        }
    }

    @Override
    public void onReceive(EventMessage event) {
        super.onReceive(event);
        switch (event.getCode()) {
            // Event codes 153 and 336 re-sync the navigation selection with the stored tab index.
            case 153:
            case 336:
                restoreSelectedTab(); 
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the home page and the mine page.
     *
     * @param index    Index of fragment
     * @param lightBar If it is light navigation bar
     */
    public final void switchTab(int index, boolean lightBar) {
        fragmentManager.switchTo(index);
        TranslateSettings.getInstance().setFragmentIndex(index);
        if (isStop2) {
            return;
        }
        setLightNavigationBar(lightBar);
    }

    /**
     * Ensure tab has not changed.
     */
    public void restoreSelectedTab() {
        // Indices other than 0 and 1 leave the current selection as it is.
        int index = TranslateSettings.getInstance().getFragmentIndex();
        if (index == 0) {
            bottomNavigation.setSelectedItemId(R.id.menu_main);
        } else if (index == 1) {
            bottomNavigation.setSelectedItemId(R.id.menu_mine);
        }
    }

    public final void registerHmsReceiver() {
        hmsBroadcastReceiver = new HmsBroadcastReceiver();
        registerReceiver(hmsBroadcastReceiver, HmsBroadcastReceiver.getActionFilter());
    }

    @Override
    public void onVisibilityChanged2(boolean visibility) {
        // The same flag both pauses bar styling in switchTab and chooses the bar's light or dark
        // look.
        isStop2 = visibility;
        setLightNavigationBar(visibility);
    }

    @Override
    public void onEnabledChanged(boolean enable) {
        // enable true hides the navigation bar without keeping its space; false shows it again.
        if (enable) {
            bottomNavigation.setVisibility(View.GONE);
        } else {
            bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setter for services opened.
     *
     * @param isOpened service open dialog status.
     */
    public static void setServicesOpened(boolean isOpened) {
        servicesOpened = isOpened;
    }

    /**
     * Static, so the dialog state is shared by every instance of this activity.
     */
    public static boolean servicesOpened;

}
