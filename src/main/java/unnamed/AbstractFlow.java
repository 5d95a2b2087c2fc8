/*
 * Acts as both a source and an observer; serialized() never wraps a flow that is already
 * serialized.
 */
package unnamed;

public abstract class AbstractFlow<T> extends BaseObservable<T> implements RxObserver<T> {
    public final AbstractFlow<T> serialized() {
        return this instanceof SerializedFlow ? this : new SerializedFlow<>(this);
    }
}
