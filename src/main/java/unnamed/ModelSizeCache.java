/*
 * Size-bounded cache of values keyed by a model plus a width and height. Lookups borrow a Key from
 * a static pool, fill it and return it to the pool afterwards, so reads create no new key while
 * the pool has entries. Keys given to put stay in the cache and are never returned to the pool.
 */
package unnamed;

import java.util.Queue;

public class ModelSizeCache<A, B> {
    public final LruPool<Key<A>, B> cache;

    public ModelSizeCache(long size) {
        // SizeLimitedCache receives this instance and the size limit.
        this.cache = new SizeLimitedCache(this, size);
    }

    public B get(A model, int width, int height) {
        Key<A> key = Key.obtain(model, width, height);
        B result = (B) this.cache.get(key);
        // The key goes back only after the lookup, because a pooled key may be refilled by another
        // thread at once.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B value) {
        // The cache keeps this key, so it is not recycled here; recycling it would let a later
        // obtain overwrite a stored key's fields.
        this.cache.put(Key.obtain(model, width, height), value);
    }

    // Lookup key taken from a shared pool and handed back after use
    static final class Key<A> {
        /**
         * Shared by every cache instance and type argument, and always accessed under a lock on
         * the queue itself.
         */
        public static final Queue<Key<?>> pool = Pools.newQueue(0);
        public int height;
        public A model;
        public int width;

        public Key() {
        }

        public static <A> Key<A> obtain(A model, int width, int height) {
            Key<A> temp;
            synchronized (pool) {
                temp = (Key) pool.poll();
            }
            // An empty pool means a fresh key is built.
            if (temp == null) {
                temp = new Key();
            }
            temp.init(model, width, height);
            return temp;
        }

        public void recycle() {
            synchronized (pool) {
                pool.offer(this);
            }
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key<?> other = (Key) o;
            // Keys match on width, height and model.equals; the model must not be null, since both
            // equals and hashCode call it.
            return this.width == other.width && this.height == other.height && this.model.equals(other.model);
        }

        public int hashCode() {
            // For width 3 and height 2 this gives (2*31+3)*31 = 2015 plus the model's hash.
            return (this.height * 31 + this.width) * 31 + this.model.hashCode();
        }
    }
}
