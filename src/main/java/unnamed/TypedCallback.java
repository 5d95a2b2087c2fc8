/*
 * A generic marker interface that declares no methods, only a type parameter.
 */
package unnamed;

public interface TypedCallback<T> {
}
