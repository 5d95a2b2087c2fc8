/*
 * Keeps its own ArrayList of items that subclasses bind rows from; setData replaces the whole list
 * and redraws every row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items.
 */
public abstract class MediaListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        // A null data just empties the list, and addAll copies the elements, so later changes to
        // the caller's list don't reach the adapter.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
