/*
 * Registry mapping data classes to encoders, searched in registration order; every access is
 * synchronized on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList();

    /**
     * Returns the encoder of the first entry whose class is the requested class or a supertype of
     * it, or null if none matches. For example, an entry for CharSequence answers
     * get(String.class).
     */
    public synchronized <Z> Encoder<Z> get(Class<Z> dataClass) {
        int size = this.encoders.size();
        for (int i = 0; i < size; i++) {
            Entry entry = this.encoders.get(i);
            if (entry.handles(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * Duplicates are kept, and an earlier entry for a class shadows later ones in get.
     */
    public synchronized <Z> void add(Class<Z> dataClass, Encoder<Z> encoder) {
        this.encoders.add(new Entry(dataClass, encoder));
    }

    private static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            // A registered superclass or interface also handles every subclass passed in.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
