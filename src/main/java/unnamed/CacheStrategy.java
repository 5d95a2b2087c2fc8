package unnamed;

/**
 * Caches remote data, and any data not loaded from the resource disk cache or the memory cache.
 */
public class CacheStrategy extends CachePolicy {

    @Override
    public boolean isMemoryCacheable() {
        return true;
    }

    @Override
    public boolean isRemoteSource(DataSource dataSource) {
        // Only REMOTE counts; LOCAL is not remote.
        return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean isDataCacheable(
            boolean isFromAlternateCacheKey, DataSource dataSource, DataKey key) {
        // LOCAL, REMOTE and DATA_DISK_CACHE pass; the key and alternate-key flag never affect the
        // result.
        return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isTransformedCacheable() {
        return true;
    }
}
