package unnamed;

import android.os.NetworkOnMainThreadException;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Turns each upstream error into either a delayed retry signal or a terminal ApiError. retryCount
 * is kept on the instance, so every error passing through one handler shares the same retry
 * budget.
 */
public class RetryErrorHandler implements MS<pS<Throwable>, sS<?>> {
    public static final String TAG = "FD";
    public int maxRetries = 2;
    public int retryCount = 0;
    public int retryDelayMs = 0;
    public String errorMessage = "";

    public final sS<?> handleError(Throwable throwable) {
        Logger.error(true, TAG, throwable.getMessage());
        // Only a WZ whose code reads "403" triggers a token refresh and uses up a retry. Any other
        // WZ code fails at once. Once retries run out, a WZ falls through to the checks below.
        if (throwable instanceof WZ && this.retryCount < this.maxRetries) {
            if (String.valueOf(((WZ) throwable).a()).equals("403")) {
                this.retryCount++;
                return HmsAccountManager.getInstance().refreshTokenSync();
            }
            return pS.b(new ApiError(throwable));
        }
        // An IOException, on its own or among the causes of a DS, is retried with a growing delay
        boolean isIoError = throwable instanceof IOException;
        if (!isIoError && throwable instanceof DS) {
            Iterator<Throwable> iterator = ((DS) throwable).a().iterator();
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
                return pS.b(1).a((long) this.retryDelayMs, TimeUnit.MILLISECONDS);
            }
            return pS.b(new ApiError(throwable));
        } else if (throwable instanceof ApiError) {
            // An ApiError is passed on as it is, so it is not wrapped a second time.
            return pS.b(throwable);
        } else {
            if (throwable instanceof NetworkOnMainThreadException) {
                return pS.b(new ApiError(ResultCode.OTHER_ERROR.getCode(), "NetworkOnMainThreadException"));
            }
            return pS.b(new ApiError(throwable));
        }
    }

    @Override
    public sS<?> apply(pS<Throwable> errObservable) {
        return errObservable.a((MS) (MS<Throwable, sS>) this::handleError);
    }
}
