package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Only combines BRVAH's BaseViewHolder with IndexBindable and adds no behaviour of its own.
 */
public class ItemViewHolder extends BaseViewHolder implements IndexBindable
{
	public ItemViewHolder( View itemView )
	{
		super(itemView);
	}
}
