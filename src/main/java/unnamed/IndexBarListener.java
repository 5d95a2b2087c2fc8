/*
 * Reacts to touches on a letter index bar. While a letter is touched, it shows that letter in the
 * bar's hint view and scrolls the list to the position the bar gives for that tag. On release, it
 * hides the hint.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.citylist.indexbar.widget.IndexBar;

public class IndexBarListener implements IndexBar.OnLetterTouchListener {
    public final IndexBar indexBar;

    public IndexBarListener(IndexBar bar) {
        this.indexBar = bar;
    }

    @Override // IndexBar.OnLetterTouchListener
    public void onTouchReleased() {
        if (IndexBar.getHintTextView(this.indexBar) != null) {
            // 8 is View.GONE, so the hidden hint takes no layout space.
            IndexBar.getHintTextView(this.indexBar).setVisibility(8);
        }
    }

    @Override // IndexBar.OnLetterTouchListener
    public void onLetterTouched(int index, String letter) {
        if (IndexBar.getHintTextView(this.indexBar) != null) {
            // 0 is View.VISIBLE.
            IndexBar.getHintTextView(this.indexBar).setVisibility(0);
            IndexBar.getHintTextView(this.indexBar).setText(letter);
        }
        if (IndexBar.getLayoutManager(this.indexBar) != null) {
            int position = IndexBar.getPositionForTag(this.indexBar, letter);
            // A result of -1 is skipped, so the list does not scroll for that letter.
            if (position != -1) {
                // Offset 0 puts the item at the top edge of the list.
                IndexBar.getLayoutManager(this.indexBar).scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
