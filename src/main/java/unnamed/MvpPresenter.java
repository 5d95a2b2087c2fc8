package unnamed;

/**
 * A presenter bound to one view at a time.
 */
public interface MvpPresenter<V> {
    void attachView(V view);

    void detachView();
}
