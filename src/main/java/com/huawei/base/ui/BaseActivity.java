/*
 * Base activity for MVP screens. onCreate strips saved fragment state, locks portrait and colors
 * the system bars, inflates the layout, creates and attaches the presenter, and calls initViews;
 * it also registers with EventBus when the subclass asks. The first onStart calls initData. As the
 * ResultListener view it shows a LoadingDialog and messages. Touches, activity results and back
 * presses go first to fragments or to a registered BackPressHandler. Status bar icon color is set
 * per ROM: on MIUI and Meizu through vendor fields found by reflection, and elsewhere through
 * standard system UI flags.
 */
package com.huawei.base.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressHandler;
import unnamed.EventMessage;
import unnamed.EventPoster;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.ResultListener;
import unnamed.RomUtils;
import unnamed.ToastUtil;
import unnamed.TouchInterceptor;

public abstract class BaseActivity<P extends BasePresenter> extends SafeActivity implements ResultListener, BackPressHandler.Owner {
    /**
     * Simple name of the runtime subclass, used as the log tag for reflection failures.
     */
    public final String tag = this.getClass().getSimpleName();
    public P presenter;
    /**
     * Holds the LoadingDialog, which onShow creates on first use and reuses afterwards.
     */
    public LoadingDialog statusBar;
    /**
     * The bundle from onCreate after the fragment keys are removed; it is null on a fresh launch
     * and is later handed to initData.
     */
    public Bundle savedState;
    public BackPressHandler backPressedListener;
    /**
     * Set after the first onStart so that initData runs once per instance, even though onStart
     * repeats after each stop.
     */
    public boolean initialized;
    /**
     * Shared by isFastClick1s and isFastClick2s, so a click that one of them lets through moves
     * the stamp the other compares against.
     */
    public long lastClickTime;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * lastClickTime starts at 0, so the first call returns false. With a stamp of 10000 ms, a
     * click at 10800 gives 800, which is not over 1000, so the call returns true and keeps the
     * stamp. A click at 11200 gives 1200, so the call returns false and moves the stamp to 11200.
     */
    public boolean isFastClick1s() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime > 1000) {
            lastClickTime = currentClickTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check as isFastClick1s but with a 2000 ms window, using the same stamp.
     */
    public boolean isFastClick2s() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime > 2000) {
            lastClickTime = currentClickTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Subclasses return true to be registered in onCreate and unregistered in onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void setBackPressHandler(BackPressHandler listener) {
        this.backPressedListener = listener;
    }

    @Override
    public void clearBackPressHandler() {
        this.backPressedListener = null;
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // onShow runs first and creates the dialog if needed, so statusBar is not null on the next
        // line. The dialog is shown whether show is true or false; show is only passed on to
        // setDismissible.
        onShow();
        statusBar.setDismissible(show);
    }

    @Override
    public void onDismiss() {
        // Dismissing before any onShow does nothing.
        if (statusBar != null) {
            statusBar.dismissDialog();
        }
    }

    @Override
    public void onShow() {
        if (statusBar == null) {
            statusBar = new LoadingDialog();
        }
        statusBar.show(getSupportFragmentManager());
    }

    @Override
    public void onMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Each added fragment that implements TouchInterceptor gets the event in fragment manager
        // order. The first one to return true consumes it, so later fragments and the activity's
        // own dispatch never see it. Exceptions thrown in this loop are outside SafeActivity's
        // catch.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && fragment instanceof TouchInterceptor) {
                TouchInterceptor interceptor = (TouchInterceptor) fragment;
                if (interceptor.interceptTouchEvent(ev)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Fragments get data wrapped in a SafeIntent; fragments not currently added are skipped.
        data = new SafeIntent(data);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A registered handler that returns true consumes the press. With no handler, or when the
        // handler returns false, the default back handling runs.
        if (backPressedListener == null || !backPressedListener.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keys must be removed before super.onCreate, which is where fragments are restored
        // from them. Without them, fragments start fresh and the subclass creates its own.
        if (savedInstanceState != null) {
            // Drop saved fragment state before it is restored
            savedInstanceState.remove("android:support:request_fragment_who");
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:support:request_indicies");
            savedInstanceState.remove("android:support:next_request_index");
        }
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setupWindow();
        // A layout id of zero or less skips setContentView and leaves the content to the subclass.
        // getLayoutId is called twice, so it must return the same value each time.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // If createPresenter returns null, no view is attached and no observer is added. Otherwise
        // the presenter's own onDestroy later detaches the view and unregisters itself.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
        // Runs after the layout and presenter are in place, so view setup can use both.
        initViews();
        // The isRegistered check keeps EventBus from rejecting a second register of the same
        // object. onReceive gives every subclass the @Subscribe method that register requires.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Locks portrait, colors both system bars white and asks applyStatusBarDark for dark status
     * bar icons. The immersive flag set first can be replaced, because setLightStatusBarDefault
     * and setLightStatusBar set the whole flag set.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setupWindow() {
        // only portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE);
        Window window = getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the bar colors set
        // next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.base_white));
        window.setNavigationBarColor(getColor(R.color.base_white));
        applyStatusBarDark(true);
    }

    /**
     * Empty default; subclasses override it to receive EventMessage posts on the main thread while
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventMessage event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!initialized) {
            initData(savedState);
        }
        initialized = true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        EventPoster.postEvent(336);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only under the same condition used to register, so an activity that never
        // registered is left alone.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Acts only on Android M and later on MIUI, and replaces every system UI flag. When light is
     * true it adds LIGHT_STATUS_BAR, which asks for dark icons; otherwise it sets LAYOUT_STABLE
     * instead. Both choices keep immersive and hide the navigation bar.
     */
    public final void setLightStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiui()) {
            if (light) {
                getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Light gives a white navigation bar with dark buttons; otherwise a black bar with light ones.
     */
    public final void setLightNavigationBar(boolean light) {
        View decorView = getWindow().getDecorView();
        // Reads the current flags so that only the light navigation bar bit is set or cleared,
        // unlike the status bar methods here, which overwrite the whole set.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        getWindow().setNavigationBarColor(getColor(light ? R.color.base_white : R.color.app_color_black));
    }

    /**
     * Replaces all system UI flags. true gives dark icons on a light status bar; false drops the
     * light flag and adds LAYOUT_STABLE. Immersive is kept in both cases.
     */
    public final void setLightStatusBarDefault(boolean light) {
        getWindow().getDecorView().setSystemUiVisibility(
            light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The status bar is made fully transparent, and LAYOUT_FULLSCREEN lets content draw beneath
     * it.
     */
    public void setTransparentStatusBar(boolean light) {
        getWindow().getDecorView().setSystemUiVisibility(
            light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(getColor(R.color.base_white));
    }

    /**
     * MIUI is checked before Meizu, and only one branch runs.
     */
    public void applyStatusBarDark(boolean light) {
        if (RomUtils.isMiui()) {
            setMiuiStatusBarDark(light);
        } else if (RomUtils.isMeizu()) {
            setMeizuStatusBarDark(light);
        } else {
            setLightStatusBarDefault(light);
        }
    }


    // Toggles the MIUI dark status bar flag through reflection
    public final boolean setMiuiStatusBarDark(boolean light) {
        Window window = getWindow();
        boolean isSuccess = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The flag's value is read from the vendor class, then passed to the window's
                // setExtraFlags: always as the second argument, and as the first argument only
                // when light is true, with 0 otherwise.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                method.invoke(window, light ? darkModeFlag : 0, darkModeFlag);
                // Also sets the standard flags, which takes effect on Android M and later.
                setLightStatusBar(light);
                // True only when every reflective step succeeds. On other ROMs the class lookup
                // fails, the message is logged and false is returned; a null window also gives
                // false.
                isSuccess = true;
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Logger2.log(true, tag, e.getMessage());
            }
        }
        return isSuccess;
    }

 
    // Toggles the Meizu dark status bar flag through reflection
    public final boolean setMeizuStatusBarDark(boolean light) {
        boolean isSuccess = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On ROMs without these fields, getDeclaredField throws NoSuchFieldException, which is
            // logged, and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);

            // Example: flags 0b0100 and bit 0b0010 give 0b0110 when light is true, and 0b0100 &
            // ~0b0010 = 0b0100 otherwise, so the other vendor bits are kept.
            int newValue = light ? value | bit : value & (~bit);
            meizuFlags.setInt(lp, newValue);
            // setAttributes makes the window apply the changed params.
            getWindow().setAttributes(lp);
            isSuccess = true;
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Logger2.log(true, tag, e.getMessage());
        }
        return isSuccess;
    }
}
