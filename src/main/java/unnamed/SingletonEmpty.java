/*
 * Shared instance; equality is by type and the hash is the class hash, keeping equal instances'
 * hashes equal.
 */
package unnamed;

public final class SingletonEmpty extends BaseSingleton {

    public static final SingletonEmpty INSTANCE = new SingletonEmpty();

    @Deprecated
    public SingletonEmpty () { }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SingletonEmpty;
    }

    @Override
    public int hashCode() {
        return SingletonEmpty.class.hashCode();
    }
}
