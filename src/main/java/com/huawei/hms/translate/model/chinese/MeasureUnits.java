/*
 * Holds lowercase unit tokens, a regular expression for a number followed by one or two units, and
 * five placeholder tokens in plain and prefixed forms, all built once during class initialisation.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MeasureUnits {
    /**
     * Lowercase entries, joined as regex alternatives with "$" escaped. Longer units are listed
     * before their single-letter prefixes.
     */
    public static final List<String> units =
        Arrays.asList(
            "min",
            "min",
            "kpa",
            "nm",
            "mm",
            "cm",
            "km",
            "ml",
            "am",
            "pm",
            "mg",
            "\u03bcm",
            "kg",
            "\u00b0f",
            "mh",
            "uh",
            "mv",
            "mf",
            "uf",
            "pf",
            "ma",
            "mb",
            "gb",
            "tb",
            "kw",
            "mw",
            "m",
            "l",
            "g",
            "\u2103",
            "h",
            "v",
            "f",
            "a",
            "t",
            "w",
            "\u00a5",
            "$",
            "\u00a3",
            "\u20ac",
            "s",
            "h",
            "\u03c9");
    public static final String unitAlternation = TextUtils2.joinList("|", units).replace("$", "\\$");
    /**
     * Matches a whole string of digits and . - : , then an optional space, a unit and an optional
     * "/" with a second unit, e.g. "3.5 km/h" or "10$". Only lowercase units match, since the
     * pattern sets no case flag.
     */
    public static final String unitPattern =
        TextBuilder.of("^[\\d\\.\\-:,]+ ?(").append(unitAlternation).append(")/?(").append(unitAlternation).append(")?$").toString();
    public static final List<String> placeholders = new ArrayList<>();

    static {
        // Yields "#*@$1" through "#*@$5".
        for (int i = 1; i < 6; i++) {
            placeholders.add("#*@$" + i);
        }
    }

    public static final List<String> spacedPlaceholders = new ArrayList<>();

    static {
        for (String i : placeholders) {
            spacedPlaceholders.add("\u2581" + i);
        }
    }

    public static List<String> getUnits() {
        return Collections.unmodifiableList(units);
    }
}
