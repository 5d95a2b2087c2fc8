package unnamed;

import android.view.View;

/**
 * Captures the visibility of the target view as well as the center of the target view, which
 * can be used to determine the propagation behavior.
 */
public abstract class VisibilityPropagation extends Transition {

    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    private static final String PROPNAME_CENTER = "android:visibilityPropagation:center";

    public static final String[] PROPAGATE_PROPS = {
            PROPNAME_VISIBILITY,
            PROPNAME_CENTER,
    };

    @Override
    public String[] getTransitionProperties() {
        return PROPAGATE_PROPS;
    }

    /**
     * Captures the visibility of the target view, falling back to {@link View#getVisibility()}
     * when none was captured before, as well as its center: the location on screen plus the
     * translation and half of the width and height.
     */
    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Prefers a visibility that another transition already captured under its own key.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        // Center is the screen location plus the rounded translation plus half the size. At x 100,
        // translationX 10.4 and width 51, this gives 100 + 10 + 25 = 135.
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_CENTER, center);
    }

    /**
     * Returns the visibility state of the specified TransitionValues object. If no visibility
     * has been captured for that object, {@link android.view.View#GONE} is returned.
     * @param values The TransitionValues object that holds the View state, as well as
     * any propagated values
     */
    public int getViewVisibility(TransitionValues values) {
        // A missing value set or a missing visibility both read as GONE.
        if (values == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) values.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        } else {
            int vis = visibility;
            return vis;
        }
    }

    /**
     * Returns the x center value for the View of the given TransitionValues object.
     * @param values The TransitionValues object holding the View data as
     * well as any propagated values.
     */
    public int getCenterX(TransitionValues values) {
        return getCoordinate(values, 0);
    }

    /**
     * Returns the y center value for the View of the given TransitionValues object.
     * @param values The TransitionValues object holding the View data as
     * well as any propagated values.
     */
    public int getCenterY(TransitionValues values) {
        return getCoordinate(values, 1);
    }

    /**
     * index 0 is x and 1 is y. Returns -1 when there are no values or no center.
     */
    public static int getCoordinate(TransitionValues transitionValues, int index) {
        if (transitionValues == null) {
            return -1;
        }
        int[] coordinates = (int[]) transitionValues.values.get(
                PROPNAME_CENTER);
        if (coordinates == null) {
            return -1;
        } else {
            return coordinates[index];
        }
    }

}
