/*
 * Click listener that starts a translation on the owning HomeFragment by passing "pre_translate"
 * to startTranslate.
 */
package unnamed;

import android.view.View;

public class PreTranslateCallback extends BaseClickListener {
    public final HomeFragment owner;

    public PreTranslateCallback(HomeFragment owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        this.owner.startTranslate("pre_translate");
    }
}
