package unnamed;

/**
 * A receiver of state change events.
 */
public interface StateListener extends Notifier {
    /**
     * A callback on state change.
     */
    interface Listener {
        /**
         * Called when state changes.
         */
        void onChanged(boolean connected);
    }
}
