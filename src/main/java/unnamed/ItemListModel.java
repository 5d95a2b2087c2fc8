/*
 * Holds a replaceable list of ZipCentralDirectoryEntry items next to a default SelectionConfig.
 * setItems swaps in the caller's list reference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemListModel
{
	public List<ZipCentralDirectoryEntry> items = new ArrayList<>();

	public SelectionConfig settings = new SelectionConfig();

	public List<ZipCentralDirectoryEntry> getItems()
	{
		return items;
	}

	public void setItems( List<ZipCentralDirectoryEntry> list )
	{
		items = list;
	}
}
