/*
 * Marker interface that adds no members to the result listener it extends.
 */
package unnamed;

public interface BaseCallback extends ResultListener {
}
