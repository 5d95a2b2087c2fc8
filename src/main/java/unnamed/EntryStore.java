package unnamed;

import java.util.List;

public interface EntryStore {

  /**
   * One shared instance, created when the interface is initialized.
   */
  EntryStore DEFAULT = new DefaultEntryStore();

  void writeEntries(EntryChannel xmlReader, List<StoreEntry> entries);

  List<StoreEntry> readEntries(EntryChannel xmlWriter);
}
