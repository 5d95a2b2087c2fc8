/*
 * Callback that takes no arguments and returns nothing, for use as a lambda.
 */
package unnamed;

@FunctionalInterface
public interface VoidAction {
    /**
     * 执行这个操作。
     */
    void run();
}
