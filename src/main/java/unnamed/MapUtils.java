package unnamed;

import java.util.LinkedHashMap;

public class MapUtils {
    /**
     * Returns a new, empty map on each call; iteration follows insertion order.
     */
    public static LinkedHashMap<String, String> newOrderedMap() {
        return new LinkedHashMap<>(0);
    }
}
