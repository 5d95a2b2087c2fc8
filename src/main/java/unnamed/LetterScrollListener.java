/*
 * Keeps the language list's letter bar in step with scrolling. It highlights the capitalised first
 * letter of the topmost visible language, or a fixed resource letter at the top of the list.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

public class LetterScrollListener extends RecyclerView.OnScrollListener
{
	public final LanguageListFragment owner;

	public LetterScrollListener( LanguageListFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged( RecyclerView recyclerView, int newState )
	{
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled( RecyclerView recyclerView, int dx, int dy )
	{
		super.onScrolled(recyclerView, dx, dy);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// With any other layout manager the bar is left unchanged.
		if (layoutManager instanceof LinearLayoutManager) {
			int firstPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
			String letter;
			// Position 0 is treated as a header, so position n maps to language n-1. For example,
			// first visible position 3 reads the name at index 2.
			if (firstPosition > 0) {
				letter = TextHelper.capitalizeFirst(((LanguageBean) LanguageListFragment.getAllLanguages(owner).get(firstPosition - 1)).getName());
				LanguageListFragment.getLetterBar(owner).setTouchLetter(letter);
			} else {
				// Covers position 0 and also -1, the value returned when no item is visible.
				letter = owner.getString(R.string.app_first_letter);
				LanguageListFragment.getLetterBar(owner).setTouchLetter(letter);
			}
		}
	}
}
