/*
 * Animator listener for a bottom app bar: at animation start it forwards the event to the listener
 * in the bar's ma field, then moves the bar's floating action button, when l returns one, to the
 * horizontal offset from m.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar _bottomAppBar) {
        this.bottomAppBar = _bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.ma.onAnimationStart(animator);
        FloatingActionButton fab = BottomAppBar.l(this.bottomAppBar);
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.m(this.bottomAppBar));
        }
    }
}
