package unnamed;

import android.os.NetworkOnMainThreadException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * Turns each upstream error into either a delayed retry signal or a terminal ApiError. retryCount
 * is kept on the instance, so every error passing through one handler shares the same retry
 * budget.
 */
public class RetryErrorHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final String TAG = "FD";
    public int maxRetries = 2;
    public int retryCount = 0;
    public int retryDelayMs = 0;
    public String errorMessage = "";

    public final ObservableSource<?> handleError(Throwable throwable) {
        Logger2.log(true, TAG, throwable.getMessage());
        // Only an HttpException whose code reads "403" triggers a token refresh and uses up a retry. Any other
        // HTTP code fails at once. Once retries run out, an HttpException falls through to the checks below.
        if (throwable instanceof HttpException && this.retryCount < this.maxRetries) {
            if (String.valueOf(((HttpException) throwable).code()).equals("403")) {
                this.retryCount++;
                return HmsAccountManager.getInstance().refreshTokenSync();
            }
            return Observable.error(new ApiError(throwable));
        }
        // An IOException, on its own or among the causes of a CompositeException, is retried with a growing delay
        boolean isIoError = throwable instanceof IOException;
        if (!isIoError && throwable instanceof CompositeException) {
            Iterator<Throwable> iterator = ((CompositeException) throwable).getExceptions().iterator();
            while (!isIoError && iterator.hasNext()) {
                isIoError = iterator.next() instanceof IOException;
            }
        }
        if (isIoError) {
            int i = this.retryCount;
            if (i < this.maxRetries) {
                this.retryCount = i + 1;
                // The delay grows by one second per attempt. With maxRetries 2, the first retry
                // waits 2000 ms and the second waits 3000 ms.
                this.retryDelayMs = (this.retryCount * 1000) + 1000;
                return Observable.just(1).delay((long) this.retryDelayMs, TimeUnit.MILLISECONDS);
            }
            return Observable.error(new ApiError(throwable));
        } else if (throwable instanceof ApiError) {
            // An ApiError is passed on as it is, so it is not wrapped a second time.
            return Observable.error(throwable);
        } else {
            if (throwable instanceof NetworkOnMainThreadException) {
                return Observable.error(new ApiError(ResultCode.OTHER_ERROR.getCode(), "NetworkOnMainThreadException"));
            }
            return Observable.error(new ApiError(throwable));
        }
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errObservable) {
        return errObservable.flatMap(this::handleError);
    }
}
