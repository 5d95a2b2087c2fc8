package unnamed;

/**
 * The outcome of an asynchronous engine call: a result, or an error with its code.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(ListItem error);
}
