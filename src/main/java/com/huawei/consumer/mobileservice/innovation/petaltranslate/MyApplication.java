/*
 * Connects application lifecycle callbacks to analytics, consent-gated setup and cleanup. One
 * gate, agreement given while minimal mode is off, decides whether setup tasks and background
 * reporting run. Activity pause and resume go through AnalysisUtil, which checks that gate again.
 * Exit clears user and privacy state, and resuming in minimal mode also prepares models.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate;

import android.app.Activity;
import android.os.Handler;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.analysis.AnalysisUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;

import unnamed.AccountManager;
import unnamed.ActivityLifecycleWatcher;
import unnamed.AgreementTask;
import unnamed.AnalyticsReporter;
import unnamed.AppLifecycleListener;
import unnamed.ErrorMapper;
import unnamed.ModelInstaller;
import unnamed.TranslateSettings;
import unnamed.UserManager;

/**
 * @describe 重写了部分方法的BaseApplication
 */
public class MyApplication extends BaseApplication implements AppLifecycleListener {
    @Override
    public void onAppOpen() {
        AnalysisUtil.appOpenEvent();
    }

    @Override
    public void onAppBackground() {
        // Returns early unless consent is given and minimal mode is off, so in minimal mode
        // nothing is posted or reported.
        if (!(TranslateSettings.getInstance().isAgreeKey()
            && !TranslateSettings.getInstance().isInMinimalMode())) {
            return;
        }
        // The pending report runs 500 ms later on the Looper of the calling thread, because new
        // Handler() with no argument binds to that thread; the background call below runs at once.
        new Handler().postDelayed(() -> AnalyticsReporter.getInstance().reportPending(), 500L);
        // Time is passed in whole seconds, for example 12,345 ms becomes 12.
        AnalysisUtil.onBackground(System.currentTimeMillis() / 1000L);
    }

    @Override
    public void onAppExit() {
        // Both steps run whatever the consent state.
        UserManager.getInstance().clear();
        PrivacyPresenter.reset();
    }

    @Override
    public void initSdk() {
        if (TranslateSettings.getInstance().isAgreeKey()
            && !TranslateSettings.getInstance().isInMinimalMode()) {
            AccountManager.submit(new AgreementTask());
            ErrorMapper.init(this);
        }
        // Registered in every case, so the watcher also runs in minimal mode or before agreement.
        registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher(this));
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalysisUtil.onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalysisUtil.onResume(activity);
        // In minimal mode analytics is skipped inside onResume, but models are still prepared.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            ModelInstaller.prepareModels(activity);
        }
    }
}
