/*
 * Stand-in for the marker type that SelectionSpec's holder passes (as null) to its constructor.
 */
package unnamed;

public final class DefaultMarker {
    private DefaultMarker() {
    }
}
