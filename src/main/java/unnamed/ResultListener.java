/*
 * Callback interface whose hooks default to nothing, except onMessage, which shows a toast.
 */
package unnamed;

public interface ResultListener {

    default void onMessage(String message) {
        ToastUtil.show(message);
    }

    default void onVisibilityChanged(boolean isVisible) {}

    default void onShow() {}

    default void onDismiss() {}

    default void onDone() {}

    default void onError() {}

}
