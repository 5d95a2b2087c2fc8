package unnamed;

import java.util.List;

/**
 * Receives the offline package list that OfflinePresenter.loadPackages reads.
 */
public interface PackageListListener extends ResultListener {
    void onPackagesLoaded(List<LanguageItem> packages);
}
