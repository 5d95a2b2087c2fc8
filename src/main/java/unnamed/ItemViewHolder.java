package unnamed;

import android.view.View;

/**
 * Only combines BaseViewHolder4 with IndexBindable and adds no behaviour of its own.
 */
public class ItemViewHolder extends BaseViewHolder4 implements IndexBindable
{
	public ItemViewHolder( View itemView )
	{
		super(itemView);
	}
}
