package unnamed;

/**
 * 被观察者
 */
@FunctionalInterface
public interface ObservableSource<T> {

    /**
     * 订阅观察者
     */
    void subscribe(RxObserver<? super T> rxObserver);

}
