package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the offline packages list: type 1 a section title, type 2 a package.
 */
public class OfflineListItem implements MultiItemEntity {
    public final int itemType;
    public String title;
    public LanguageItem languageItem;

    public OfflineListItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public OfflineListItem(int itemType, LanguageItem languageItem) {
        this.itemType = itemType;
        this.languageItem = languageItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
