/*
 * Callback for an item click, given the adapter, the clicked view and the item's position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(AdapterBase adapter, View view, int position);
}
