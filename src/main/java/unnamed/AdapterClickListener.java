/*
 * Turns a click on a view holder's view into an item click on the adapter, with the position
 * counted from the first data item rather than from the header rows.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterClickListener implements View.OnClickListener {
    public final AdapterBase adapter;
    public final BaseViewHolder holder;

    public AdapterClickListener(AdapterBase adapterBase, BaseViewHolder holder) {
        this.adapter = adapterBase;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int holderPosition = this.holder.getAdapterPosition();
        // -1 means the holder has no adapter position, so the click is dropped.
        if (holderPosition != -1) {
            // With two header rows, adapter position 5 becomes item index 3.
            this.adapter.onItemClick(view, holderPosition - this.adapter.getHeaderLayoutCount());
        }
    }
}
