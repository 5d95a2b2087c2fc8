package unnamed;

/**
 * The Mine tab, as its presenter sees it.
 */
public interface MineView extends ResultListener {
}
