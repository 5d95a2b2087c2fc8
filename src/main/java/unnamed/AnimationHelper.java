package unnamed;

import android.animation.Animator;

public abstract class AnimationHelper<T extends Animator> {
    public AnimatorController controller;
    public final float[] pointValues;
    public final int[] pointIndices;

    public abstract void setListener(Target.AnimationListener listener);

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void cancel();

    public abstract void stop();

    public AnimationHelper(int animationCount) {
        // Two floats and one index per animation: a count of 3 gives 6 and 3 slots.
        this.pointValues = new float[animationCount * 2];
        this.pointIndices = new int[animationCount];
    }

    /**
     * Normalizes a value relative to the start of an interval.
     *
     * @param value The value to normalize.
     * @param start Start boundary of the interval
     * @param range Length of the interval
     * @return The normalized value.
     */
    public float normalize(int value, int start, int range) {
        // Value 150, start 100, range 200 gives 0.25; a range of 0 yields infinity or NaN rather
        // than throwing.
        return (float) (value - start) / range;
    }

    /**
     * Sets the animator controller.
     *
     * @param controller The controller.
     */
    public void setController(AnimatorController controller) {
        this.controller = controller;
    }
}
