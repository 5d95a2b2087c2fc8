package unnamed;

/**
 * Declares nothing of its own, so it relies only on what BaseCallback provides.
 */
public class EmptyCallback implements BaseCallback {
}
