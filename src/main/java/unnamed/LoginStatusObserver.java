package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.HmsBroadcastReceiver;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Logs the user out when the account app says no account is signed in any more.
 */
public class LoginStatusObserver extends DisposableObserver<Boolean> {
    public final HmsBroadcastReceiver receiver;

    public LoginStatusObserver(HmsBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onNext(Boolean isLogin) {
        if (!isLogin) {
            HmsBroadcastReceiver.logout(receiver);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error("LoginStatusObserver", e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
