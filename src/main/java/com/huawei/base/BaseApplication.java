/*
 * Application base that stores itself in a static field, then in onCreate sets the debug logging
 * mode, sets up AppContext and Glide, and runs the subclass's initSdk. Release builds, where
 * isDebug() is false, also send RxJava errors that have no other handler to Logger2 and install a
 * CrashHandler that logs exception messages.
 */
package com.huawei.base;

import android.app.Application;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import unnamed.AppContext;
import unnamed.CrashMonitor;
import unnamed.ExceptionHandler;
import unnamed.GlideHelper;
import unnamed.Logger2;

public abstract class BaseApplication extends Application {

    public static final String TAG = "BaseApplication";

    /**
     * Null until onCreate runs; getInstance returns it without any check.
     */
    public static BaseApplication instance;

    public static void setInstance(BaseApplication application) {
        instance = application;
    }

    public static String getTag() {
        return TAG;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so any code they run that uses getInstance gets this object
        // rather than null.
        setInstance(this);
        Logger2.setDebug(isDebug());
        AppContext.init(this,isDebug());
        GlideHelper.initialize(this);
        initSdk();
        if (!isDebug()) {
            RxJavaPlugins.setErrorHandler(throwable -> Logger2.log(true, TAG, throwable.getMessage()));
            initCrashHandler();
        }
    }

    public final void initCrashHandler() {
        CrashMonitor.install(this, new CrashHandler());
    }

    public abstract boolean isDebug();

    public abstract void initSdk();

    private static class CrashHandler extends ExceptionHandler {

        @Override
        public void onException(Throwable ex) {
            Logger2.log(true, getTag(), ex.getMessage());
        }

        @Override
        public void onThreadException(Thread thread, Throwable ex) {
            Logger2.log(true, getTag(), ex.getMessage());
        }
    }
}
