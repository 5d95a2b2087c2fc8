/*
 * Provides floating action button behaviour for Lollipop and later: the background is a ripple
 * around the shape drawable, optionally layered with a gradient border, and elevation is driven by
 * the platform. On API 21 onDrawableStateChanged sets elevation and translationZ by hand, while
 * later levels get a StateListAnimator from onElevationsChanged. Padding comes from the superclass
 * under compat padding, otherwise from the gap up to the minimum touch target. shapeModel must be
 * set before either drawable factory is called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FabImplLollipop extends FabImpl {

    /**
     * Always reports itself stateful, so drawable state changes are passed to it.
     */
    static class StatefulShadowDrawable extends ShapedDrawable {
        public StatefulShadowDrawable(ShapeModel drawableState) {
            super(drawableState);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public FabImplLollipop(FloatingActionButton floatingActionButton, ShadowViewDelegate shadowViewDelegate) {
        super(floatingActionButton, shadowViewDelegate);
    }

    /**
     * Both animators start together: elevation jumps at once (0 ms) while translationZ eases to
     * its target over 100 ms.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.fab, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    public BorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        Context context = this.fab.getContext();
        ShapeModel drawableState = this.shapeModel;
        // Fails fast if shapeModel has not been set; the border uses the same shape.
        Checks.checkNotNull(drawableState);
        BorderDrawable borderDrawable = new BorderDrawable(drawableState);
        borderDrawable.setGradientColors(ColorCompat.getColor(context, ColorIds.design_fab_stroke_top_outer_color), ColorCompat.getColor(context, ColorIds.design_fab_stroke_top_inner_color), ColorCompat.getColor(context, ColorIds.design_fab_stroke_end_inner_color), ColorCompat.getColor(context, ColorIds.design_fab_stroke_end_outer_color));
        borderDrawable.setBorderWidth(borderWidth);
        borderDrawable.setBorderTint(backgroundTint);
        return borderDrawable;
    }

    @Override
    public ShapedDrawable createShapeDrawable() {
        ShapeModel drawableState = this.shapeModel;
        Checks.checkNotNull(drawableState);
        return new StatefulShadowDrawable(drawableState);
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 no StateListAnimator is built; the drawable state is only refreshed, and
        // onDrawableStateChanged holds the API 21 handling.
        if (Build.VERSION.SDK_INT == 21) {
            this.fab.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first state set that matches, so pressed is listed before
            // hovered and focused, and the plain enabled set and the empty catch-all come last.
            stateListAnimator.addState(FabImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.fab, "elevation", elevation).setDuration(0L));
            // On API 22 to 24 an extra 100 ms step animates translationZ to its current value
            // before it falls to 0, which delays the drop.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                FloatingActionButton floatingActionButton = this.fab;
                animators.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, floatingActionButton.getTranslationZ()).setDuration(100L));
            }
            animators.add(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            // For an enabled, idle button the steps run in order: set elevation, the optional
            // hold, then ease translationZ to 0.
            animatorSet.playSequentially(animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, animatorSet);
            // The empty set matches any state, so a disabled button ends with elevation and
            // translationZ both 0.
            stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.fab.setStateListAnimator(stateListAnimator);
        }
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    public void initializeBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        ShapedDrawable fabDrawable = createShapeDrawable();
        this.shapeDrawable = fabDrawable;
        fabDrawable.setTintList(backgroundTint);
        // A null mode leaves the drawable's tint mode as it was.
        if (mode != null) {
            this.shapeDrawable.setTintMode(mode);
        }
        this.shapeDrawable.initializeElevationOverlay(this.fab.getContext());
        Drawable rippleContent;
        // With a border the layer list draws the border first and the shape on top, and the ripple
        // wraps that list instead of the bare shape.
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            Drawable[] drawableArr = new Drawable[2];
            BorderDrawable border = this.borderDrawable;
            Checks.checkNotNull(border);
            drawableArr[0] = border;
            ShapedDrawable shape = this.shapeDrawable;
            Checks.checkNotNull(shape);
            drawableArr[1] = shape;
            rippleContent = new LayerDrawable(drawableArr);
        } else {
            this.borderDrawable = null;
            rippleContent = this.shapeDrawable;
        }
        this.rippleDrawable = new RippleDrawable(RippleColors.toRippleColor(rippleColor), rippleContent, null);
        Drawable drawable = this.rippleDrawable;
        this.contentBackground = drawable;
    }

    @Override
    public void getPadding(Rect rect) {
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(rect);
            return;
        }
        // Equal inset on all four sides, half the gap between the minimum touch target and the
        // button size, by integer division: 48 and 40 give 4, 48 and 41 give 3. It is 0 when
        // shouldExpandBoundsForA11y is true.
        int sizeDimension = !shouldExpandBoundsForA11y() ? (minTouchTargetSize - this.fab.getSizeDimension()) / 2 : 0;
        rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        FloatingActionButton floatingActionButton;
        if (Build.VERSION.SDK_INT == 21) {
            boolean isEnabled = this.fab.isEnabled();
            float translationZ = 0.0f;
            if (isEnabled) {
                this.fab.setElevation(this.elevation);
                if (this.fab.isPressed()) {
                    floatingActionButton = this.fab;
                    translationZ = this.pressedTranslationZ;
                } else if (this.fab.isFocused() || this.fab.isHovered()) {
                    floatingActionButton = this.fab;
                    translationZ = this.hoveredFocusedTranslationZ;
                } else {
                    floatingActionButton = this.fab;
                }
            } else {
                this.fab.setElevation(0.0f);
                floatingActionButton = this.fab;
            }
            floatingActionButton.setTranslationZ(translationZ);
        }
    }

    @Override
    public void setRippleColor(ColorStateList colorStateList) {
        Drawable drawable = this.rippleDrawable;
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.toRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public float getElevation() {
        return this.fab.getElevation();
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    public boolean requirePreDrawListener() {
        return false;
    }

    @Override
    public boolean shouldAddPadding() {
        return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    public void updateFromViewRotation() {
    }
}
