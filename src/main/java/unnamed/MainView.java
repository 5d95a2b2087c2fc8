package unnamed;

/**
 * The main screen, as its presenter sees it.
 */
public interface MainView extends ResultListener {
}
