package unnamed;

/**
 * The offline packages screen, as its presenter sees it.
 */
public interface OfflineView extends PackageListListener {
}
