package unnamed;

/**
 * Declares nothing of its own, so it relies only on what Callback provides.
 */
public class EmptyCallback implements Callback {
}
