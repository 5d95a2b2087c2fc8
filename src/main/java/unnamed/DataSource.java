package unnamed;

/**
 * Where loaded data came from.
 */
public enum DataSource {
    LOCAL,

    REMOTE,

    DATA_DISK_CACHE,

    /**
     * With MEMORY_CACHE, the only sources CacheStrategy keeps out of data caching.
     */
    RESOURCE_DISK_CACHE,

    MEMORY_CACHE,
}
