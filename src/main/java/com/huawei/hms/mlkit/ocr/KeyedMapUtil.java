/*
 * Helpers for maps keyed by integers parsed from strings; text that does not parse becomes key 0
 * through ResultParser.parseInt.
 */
package com.huawei.hms.mlkit.ocr;

import java.util.Map;

/**
 * key map util
 *
 */
public class KeyedMapUtil {
    /**
     * Returns offset plus innerOffset whatever the key, so offsets 4 and 3 give 7.
     */
    public static int putMapped(String parseString, Map map, Object val, int offset, int innerOffset) {
        map.put(ResultParser.parseInt(parseString), val);
        return offset + innerOffset;
    }

    public static Object getMapped(String parseString, Map map) {
        return map.get(ResultParser.parseInt(parseString));
    }

    public static StringBuilder buildStringBuilder(String param) {
        return (new StringBuilder()).append(param);
    }
}
