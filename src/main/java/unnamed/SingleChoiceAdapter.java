/*
 * Supplies one row per item in the platform's single-choice list layout and checks only the row at
 * checkedItem. Items and the checked index are final, so showing another choice means building a
 * new adapter.
 */
package unnamed;

import android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The lines of the choice dialog's list, the chosen one checked.
 */
public class SingleChoiceAdapter extends BaseAdapter {
    public final CharSequence[] items;
    public final int checkedItem;

    public SingleChoiceAdapter(CharSequence[] items, int checkedItem) {
        this.items = items;
        this.checkedItem = checkedItem;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text and check state are reset below.
        CheckedTextView line = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_single_choice, parent, false));
        line.setText(items[position]);
        // If checkedItem is -1 or past the end, no row is checked.
        line.setChecked(position == checkedItem);
        return line;
    }
}
