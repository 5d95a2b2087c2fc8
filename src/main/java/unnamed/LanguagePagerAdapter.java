/*
 * Reads pages and titles straight from the dialog's fragments and tabs lists at each call, so both
 * lists must keep the same order and size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The dialog's two language lists as pages, titled by its tab names.
 */
public class LanguagePagerAdapter extends FragmentPagerAdapter {
    public final LanguageChooseDialog dialog;

    public LanguagePagerAdapter(LanguageChooseDialog dialog, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.dialog = dialog;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it has not created it yet.
        return dialog.fragments.get(position);
    }

    @Override
    public int getCount() {
        return dialog.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dialog.tabs.get(position);
    }
}
