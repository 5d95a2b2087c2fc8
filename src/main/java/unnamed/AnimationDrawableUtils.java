/*
 * Two helpers that switch a frame animation between playing once and looping. playOnce only
 * changes the flag, so an animation that is running ends after its current cycle.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

/**
 * 帧动画工具类。
 *
 */
public class AnimationDrawableUtils {
    /**
     * 设置为单次播放
     * @param animationDrawable 帧动画
     */
    public static void playOnce(AnimationDrawable animationDrawable) {
        animationDrawable.setOneShot(true);
    }

    /**
     * 重新循环播放
     * @param animationDrawable 帧动画
     */
    public static void restartLooping(AnimationDrawable animationDrawable) {
        // Stopping first matters because AnimationDrawable.start does nothing while the animation
        // is running, so looping would not restart from the first frame.
        animationDrawable.stop();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
