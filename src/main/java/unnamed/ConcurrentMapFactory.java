/*
 * Supplies a new, empty ConcurrentHashMap on each get call, so no two callers receive the same
 * map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements Provider {

    public final AdapterResolver pool;

    public ConcurrentMapFactory(AdapterResolver module) {
        this.pool = module;
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap<>();
    }
}
