/*
 * An enum-like class: five shared type instances, each with an id and two flags, listed in VALUES
 * and returned as a read-only list by getAll.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A fixed set of item types, each with an id and two flags.
 */
public class ItemType {

    public static final ItemType TYPE_DEFAULT = new ItemType(0, true, false);

    @Deprecated
    public static final ItemType TYPE_LEGACY = new ItemType(1, true, true);

    public static final ItemType TYPE_NONE = new ItemType(2, false, false);

    public static final ItemType TYPE_ALT = new ItemType(3, true, false);

    public static final ItemType TYPE_EXTRA = new ItemType(4, true, false);

    public final int id;
    public final boolean enabled;
    public final boolean legacy;

    public ItemType(int id, boolean enabled, boolean legacy) {
        this.id = id;
        this.enabled = enabled;
        this.legacy = legacy;
    }

    /**
     * VALUES must come after the constants, because static fields initialize in text order; placed
     * above them, it would hold five nulls.
     */
    public static final ItemType[] VALUES = {TYPE_DEFAULT, TYPE_LEGACY, TYPE_NONE, TYPE_ALT, TYPE_EXTRA};

    public static List<ItemType> getAll() {
        // The returned list cannot be modified through itself, but it is a view over VALUES, so
        // writes to that array show through.
        return Collections.unmodifiableList(Arrays.asList(VALUES));
    }
}
