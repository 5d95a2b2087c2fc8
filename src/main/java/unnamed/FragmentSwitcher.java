/*
 * Keeps fragments in the order they were added, and the list index is what switchTo takes. Each
 * switch is one transaction: it adds the chosen fragment to the container if it is not there yet,
 * shows it, and hides every other added fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of the added fragments in a container and hides the others; a fragment joins the
 * container the first time it is shown.
 */
public class FragmentSwitcher {
    public final FragmentManager manager;
    public final int containerId;
    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.manager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public void add(Fragment fragment) {
        fragments.add(fragment);
    }

    public void switchTo(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    // The tag is the list index as text, e.g. "1" for the second fragment.
                    transaction.add(containerId, fragment, String.valueOf(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Commits even after the activity has saved its state, where commit would throw; such a
        // change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
