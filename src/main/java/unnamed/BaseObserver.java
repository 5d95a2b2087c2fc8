/*
 * Abstract, memberless base for GenericCallback implementations of type T.
 */
package unnamed;

public abstract class BaseObserver<T> implements GenericCallback<T> {
}
