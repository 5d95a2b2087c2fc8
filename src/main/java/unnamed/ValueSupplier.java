/*
 * Functional interface that narrows BaseSupplier to a single get method returning T.
 */
package unnamed;

@FunctionalInterface
public interface ValueSupplier<T> extends BaseSupplier<T> {
    /**
     * 提供值
     *
     * @return 提供的值
     */
    @Override
    T get();
}
