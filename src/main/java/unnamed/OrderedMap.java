package unnamed;

import java.util.LinkedHashMap;

/**
 * A map that iterates in insertion order, so a language put first stays first.
 */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
    public OrderedMap(int capacity) {
        super(capacity);
    }
}
