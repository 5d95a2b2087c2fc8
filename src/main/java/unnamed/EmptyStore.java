package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A store that always returns an empty list and keeps nothing.
 */
public class EmptyStore implements EntryStore {

    /**
     * Always return an empty list.
     */
    @Override
    public List<StoreEntry> readEntries(EntryChannel storeFile) {
        // The shared empty list is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }

    /**
     * No-op.
     */
    @Override
    public void writeEntries(EntryChannel storeFile, List<StoreEntry> entries) {
    }
}
