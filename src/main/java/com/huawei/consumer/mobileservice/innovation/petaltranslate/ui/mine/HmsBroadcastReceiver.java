/*
 * Responds to the two account broadcasts listed in getActionFilter by re-checking the login state
 * off the main thread. onReceiveMsg drops broadcasts that arrive within 1000 ms of the last
 * handled one, and those that arrive while no user is logged in. For the two listed actions it
 * starts checkLoginStatus, which queries a content provider whose URI comes from a string resource
 * and sends the hasLogin result to LoginStatusObserver. logoutUser clears UserManager and posts
 * event 160, and the static logout lets other classes reach it.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import unnamed.AppContext;
import unnamed.ComputeScheduler;
import unnamed.EventPoster;
import unnamed.Logger2;
import unnamed.LoginStatusObserver;
import unnamed.SubscribeScheduler;
import unnamed.UserManager;

public class HmsBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "HmsBroadcastReceiver";

    /**
     * Elapsed-realtime value of the last broadcast that passed the timing and application checks.
     */
    public long lastReceiveTime = 0L;

    public static void logout(HmsBroadcastReceiver receiver) {
        receiver.logoutUser();
    }

    public static IntentFilter getActionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        filter.addAction("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE");
        return filter;
    }

    public void checkLoginStatus() {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            Application context = AppContext.getContext();
            boolean isLogin = false;
            try {
                // A null cursor, an empty result or a SecurityException all leave isLogin false,
                // so any failure is reported as logged out.
                Cursor cursor = context.getContentResolver().query(Uri.parse(context.getString(R.string.base_hms_login_status_url)), null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Reads only the first row, and only the value 1 counts as logged in.
                        isLogin = cursor.getInt(cursor.getColumnIndex("hasLogin")) == 1;
                    }
                    cursor.close();
                }
            } catch (SecurityException exception) {
                Logger2.error(TAG, exception.getMessage());
            }
            Logger2.info(TAG, "isLogin: " + isLogin);
            e.onNext(isLogin);
            e.onComplete();
        }).subscribeOn(SubscribeScheduler.get()).observeOn(ComputeScheduler.get()).subscribe(new LoginStatusObserver(this));
    }

    public final void logoutUser() {
        UserManager.getInstance().clear();
        EventPoster.postEvent(160);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        long currentTime = SystemClock.elapsedRealtime();
        // ignore broadcasts arriving within a second of the last handled one
        if (currentTime - lastReceiveTime < 1000L) {
            return;
        }
        if (BaseApplication.getInstance() == null) {
            return;
        }
        // The timestamp is set before the login check. A broadcast dropped because no user is
        // logged in still starts a new 1 s window.
        lastReceiveTime = currentTime;

        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        String action = intent.getAction();
        Logger2.debug(TAG, "broadcast is received and action is " + action);

        // Any other action gets only a debug log.
        if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)
                || "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE".equals(action)) {
            checkLoginStatus();
        } else {
            Logger2.debug(TAG, "receive other broadcast " + action);
        }
    }
}
