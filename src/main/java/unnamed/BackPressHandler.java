package unnamed;

/**
 * Gets the back press first; returning true consumes it.
 */
public interface BackPressHandler {
    boolean handleBackPressed();

    /**
     * A screen that hands its back presses to a handler.
     */
    interface Owner {
        void setBackPressHandler(BackPressHandler handler);

        void clearBackPressHandler();
    }
}
