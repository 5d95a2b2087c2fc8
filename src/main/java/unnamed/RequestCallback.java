/*
 * Base for asynchronous network tasks that turns any error into an ApiError and passes it to
 * handleFailure. execute checks connectivity first unless told not to, then hands the task to the
 * listener. onError and onCancel both end in onFinish, which subclasses may override.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 封装网络请求异步逻辑
 *
 */
public abstract class RequestCallback<T> extends TaskBase<T> {
    /**
     * Defaults to true, so the constructors without the flag always check the network before
     * dispatching.
     */
    public boolean checkNetwork = true;
    public ResultCallback2 listener;

    public RequestCallback() {
        super();
    }

    public RequestCallback(ResultCallback2 listener) {
        super();
        this.listener = listener;
    }

    public RequestCallback(ResultCallback2 listener, boolean checkNetwork) {
        super();
        this.listener = listener;
        this.checkNetwork = checkNetwork;
    }

    public abstract void handleSuccess(T result);

    @Override
    public void onSuccess(T result) {
        handleSuccess(result);
    }

    public abstract void handleFailure(ApiError error);

    @Override
    public void onError(Throwable e) {
        ApiError error;
        // Errors are mapped by type: an ApiError passes through unchanged, an unknown host becomes
        // no-network, JSON parsing failures become parse errors, anything else is wrapped, and a
        // null error becomes an empty error.
        if (e != null) {
            if (!(e instanceof ApiError)) {
                if (e instanceof UnknownHostException) {
                    error = ApiError.noNetwork();
                } else if ((e instanceof JSONException) || (e instanceof JsonParseException)
                        || (e instanceof MalformedJsonException)) {
                    error = ApiError.parseError();
                } else {
                    error = new ApiError(e);
                }
            } else {
                error = (ApiError) e;
            }
        } else {
            error = ApiError.emptyError();
        }
        // handleFailure runs before onFinish, so a subclass's onFinish sees the failure already
        // handled.
        handleFailure(error);
        onFinish();
    }

    @Override
    public void onCancel() {
        onFinish();
    }

    public void onFinish() {
    }

    /**
     * Executes the task; without a network connection the failure is reported directly.
     */
    @Override
    public void execute() {
        super.execute();
        // With checkNetwork off and a listener set, the network check is skipped and the task goes
        // straight to the listener. With no listener, it falls through to the check.
        if (!checkNetwork && listener != null) {
            listener.onResult(this);
            return;
        }
        // With no network the task is cancelled, reported as a no-network failure and finished
        // without reaching the listener.
        if (!NetworkChecker.isNetworkAvailable(false)) {
            if (!isCancelled()) {
                cancel();
            }
            handleFailure(ApiError.noNetwork());
            onFinish();
        } else {
            if (listener != null) {
                listener.onResult(this);
            }
        }
    }

}
