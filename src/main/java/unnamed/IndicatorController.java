/*
 * Manages the error and helper captions under a text input layout: it creates and removes their
 * text views, places them in a shared caption row, and switches which one is visible. Indicator
 * state is an int where 0 means none, 1 error and 2 helper; previousState is what is on screen and
 * currentState is the target. Each text setter cancels any running animation, updates
 * currentState, then calls switchIndicatorState. That method either animates a fade and slide or
 * swaps visibility at once, then calls back into the layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorController {

    // 上下文对象
    public final Context context;

    // 输入框容器布局（用于添加指示器）
    public final TextInputLayout inputLayout;

    // 帮助文本指示器的颜色状态
    public ColorStateList helperTextColor;

    // 错误文本指示器的颜色状态
    public ColorStateList errorTextColor;

    // 错误文本指示器的外观样式（如字体、大小）
    public int errorTextAppearance;

    // 帮助文本指示器的外观样式（如字体、大小）
    public int helperTextAppearance;

    // 帮助文本指示器是否启用
    public boolean helperTextEnabled;

    // 错误文本指示器是否启用
    public boolean errorEnabled;

    // 错误提示文本
    public CharSequence errorText;

    // 帮助文本内容
    public CharSequence helperText;

    // 错误文本指示器的无障碍描述
    public CharSequence errorContentDescription;

    /**
     * Applied to both caption views when they are created and whenever setTypeface changes it;
     * null leaves their default face.
     */
    public Typeface typeface;

    // 当前动画实例（用于切换状态时的过渡动画）
    public Animator currentAnimator;

    public final float captionTranslationY; // 指示器文本的垂直偏移量（用于动画）

    public TextView errorView;     // 错误提示文本视图
    public TextView helperView;    // 帮助文本视图

    /**
     * Horizontal row added to the input layout on the first addIndicator; it holds captionFrame
     * plus any caption not placed in the frame.
     */
    public LinearLayout captionLayout;
    /**
     * Weighted frame taking the row's spare width; with the indices this class passes, both the
     * error and helper views go into it.
     */
    public FrameLayout captionFrame;
    /**
     * Number of caption views currently added; removeIndicator hides the row when it drops to
     * zero.
     */
    public int childCount;

    /**
     * Indicator now on screen (0 none, 1 error, 2 helper); setIndicatorState writes it directly,
     * while the animated path hands the change to IndicatorAnimatorListener.
     */
    public int previousState;
    /**
     * Indicator the controller wants shown; it can differ from previousState while a switch is
     * pending or animating.
     */
    public int currentState;

    public IndicatorController(TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        // Read once from resources; the slide animator starts each caption this many pixels above
        // its rest position.
        captionTranslationY = context.getResources()
                .getDimensionPixelSize(Dimens.design_textinput_caption_translate_y);
    }

    // 供动画监听器访问的静态方法
    public static int setPreviousState(IndicatorController controller, int previousState) {
        // Static setters return the value they assign, so callers can use them inline.
        controller.previousState = previousState;
        return previousState;
    }

    public static Animator setCurrentAnimator(IndicatorController controller, Animator currentAnimator) {
        controller.currentAnimator = currentAnimator;
        return currentAnimator;
    }

    public static TextView getErrorView(IndicatorController controller) {
        return controller.errorView;
    }

    public final int pickDimension(boolean useFont13Dimension, int font13Value, int defaultValue) {
        // At large font scale the font-1.3 dimension resource is resolved in pixels; otherwise the
        // fallback value is returned unchanged.
        if (useFont13Dimension) {
            return context
                    .getResources()
                    .getDimensionPixelSize(font13Value);
        } else {
            return defaultValue;
        }
    }

    public final ObjectAnimator createCaptionTranslateYAnimator(TextView captionView) {
        // Slides from -captionTranslationY to 0, so a caption being shown drops into place over
        // 217 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationY, 0f);
        animator.setDuration(217L);
        animator.setInterpolator(Interpolators.SLIDE);
        return animator;
    }

    public final ObjectAnimator createCaptionOpacityAnimator(TextView captionView, boolean captionDisplayed) {
        // With one value given, the fade starts from the view's current alpha and ends at 1 when
        // shown or 0 when hidden.
        float endAlpha = captionDisplayed ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, endAlpha);
        animator.setDuration(167);
        animator.setInterpolator(Interpolators.FADE);
        return animator;
    }

    /**
     * 获取指定类型的指示器视图
     *
     * @param indicator 指示器类型
     * @return 帮助文本视图或错误文本视图
     */
    public final TextView getTextView(final int indicator) {
        switch (indicator) {
            case 2:
                return helperView;
            case 1:
                return errorView;
            default:
                return null;
        }
    }

    public void updateCaptionPadding() {
        // Does nothing until the caption row exists and the layout has an edit text, since the
        // paddings are copied from that edit text.
        if (isCaptionLayoutReady()) {
            final boolean isCurrent13 = FontScales.isLargeFontScale(context);
            final EditText editText = inputLayout.getEditText();
            // At large font scale, start, top and end padding come from the font-1.3 dimensions.
            // Otherwise start and end match the edit text, so the caption lines up with the typed
            // text, and top uses the default dimension. Bottom padding is always 0.
            final int padH = pickDimension(
                    isCurrent13,
                    Dimens.material_helper_text_font_1_3_padding_horizontal,
                    ViewHelper.getPaddingStart(editText));

            final int paddingTop = pickDimension(
                    isCurrent13,
                    Dimens.material_helper_text_font_1_3_padding_top,
                    context.getResources().getDimensionPixelSize(Dimens.material_helper_text_default_padding_top)
            );

            final int padHBot = pickDimension(
                    isCurrent13,
                    Dimens.material_helper_text_font_1_3_padding_horizontal,
                    ViewHelper.getPaddingEnd(editText)
            );

            ViewHelper.setPaddingRelative(
                    captionLayout,
                    padH,
                    paddingTop,
                    padHBot,
                    0
            );
        }
    }

    /**
     * 设置指示器显示状态（不带动画）
     *
     * @param previousIndicator 之前显示的指示器
     * @param indicator         目标显示的指示器
     */
    public final void setIndicatorState(int previousIndicator, int indicator) {
        // Equal states mean nothing to change, and previousState stays untouched.
        if (previousIndicator == indicator) {
            return;
        }

        // The new caption is shown at full alpha, which undoes any fade an interrupted animation
        // left behind.
        if (indicator != 0) {
            TextView view = getTextView(indicator);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
            }
        }

        if (previousIndicator != 0) {
            TextView view = getTextView(previousIndicator);
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
                // Only the error caption has its text cleared when hidden; a hidden helper keeps
                // its text.
                if (previousIndicator == 1) {
                    view.setText(null);
                }
            }
        }

        // Records the switch as done, so later calls compare against the new state.
        previousState = indicator;
    }

    /**
     * 切换指示器状态（带动画过渡）
     *
     * @param previous   之前显示的指示器
     * @param indicator  目标显示的指示器
     * @param showJustnow 是否显示动画
     */
    public final void switchIndicatorState(
            final int previous,
            final int indicator,
            boolean showJustnow
    ) {
        if (previous == indicator) {
            return;
        }

        if (showJustnow) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Stored so cancelAnimator can stop it if another change arrives before it ends.
            currentAnimator = animatorSet;

            List<Animator> animatorList = new ArrayList<>();

            // Each caption adds animators only if it is enabled, has a view and takes part in the
            // switch. For example, switching 2 to 1 fades the helper out and both fades and slides
            // the error in, giving three animators.
            addIndicatorAnimators(animatorList, helperTextEnabled, helperView, 2, previous, indicator);
            addIndicatorAnimators(animatorList, errorEnabled, errorView, 1, previous, indicator);

            AnimatorSetHelper.play(animatorSet, animatorList);

            // Both views are looked up before starting so the listener can settle visibility at
            // each end; either is null for state 0.
            final TextView previousView = getTextView(previous);
            final TextView currentView = getTextView(indicator);

            animatorSet.addListener(new IndicatorAnimatorListener(
                    this,
                    indicator,
                    previousView,
                    previous,
                    currentView
            ));

            animatorSet.start();
        } else {
            setIndicatorState(previous, indicator);
        }

        // These layout calls run after both the animated and the immediate path.
        inputLayout.M();
        inputLayout.d(showJustnow);
        inputLayout.V();
    }

    public final void addIndicatorAnimators(
            List<Animator> out,
            boolean enabled,
            TextView indicatorView,
            int indicator,
            int previousState, int newState) {
        // A disabled indicator, or one without a view, gets no animation.
        if (indicatorView == null || !enabled) {
            return;
        }

        // Only the caption leaving or arriving animates; the arriving one fades in and slides
        // down, the leaving one only fades out.
        if (newState == indicator || previousState == indicator) {
            boolean captionDisplayed = newState == indicator;
            out.add(createCaptionOpacityAnimator(indicatorView, captionDisplayed));
            if (newState == indicator) {
                out.add(createCaptionTranslateYAnimator(indicatorView));
            }
        }
    }

    /**
     * 将指示器视图添加到布局中
     *
     * @param indicatorView 指示器视图
     * @param index         指示器类型
     */
    public void addIndicator(TextView indicatorView, int index) {
        // Builds the caption row lazily on first use: a horizontal LinearLayout at full width and
        // wrap height inside the input layout, holding a frame that takes the spare width through
        // weight 1.
        if (captionLayout == null && captionFrame == null) {
            captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(captionLayout, -1, -2);

            captionFrame = new FrameLayout(context);
            LinearLayout.LayoutParams captionFrameParams = new LinearLayout.LayoutParams(0, -2, 1f);
            captionLayout.addView(captionFrame, captionFrameParams);
            // Padding can be copied only once an edit text exists; updateCaptionPadding would
            // otherwise do nothing.
            if (inputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }

        // Views added with index 0 or 1 go into the frame, which is made visible; other indices
        // are appended to the row after the frame at wrap size.
        if (isCaptionInFrame(index)) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(indicatorView);
        } else {
            // 直接添加到线性布局
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            captionLayout.addView(indicatorView, lp);
        }

        captionLayout.setVisibility(View.VISIBLE);
        // Counted so removeIndicator can hide the row once the last caption is gone.
        childCount++;
    }

    public void setErrorEnabled(boolean enabled) {
        // Repeating the current setting is a no-op, so the error view is never created twice.
        if (errorEnabled == enabled) {
            return;
        }
        // 取消当前动画（避免状态切换时的动画冲突）
        cancelAnimator();
        // 显示错误文本时创建错误文本指示器
        if (enabled) {
            // A new view is built each time the error is enabled, then given the stored
            // appearance, colour and description, so settings made while disabled still apply.
            errorView = new AppCompatTextView(context);
            errorView.setId(ViewIds.textinput_error);
            if (Build.VERSION.SDK_INT >= 17) {
                errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (typeface != null) {
                errorView.setTypeface(typeface);
            }
            // 设置错误文本的样式（如颜色、字体）
            setErrorTextAppearance(errorTextAppearance);
            setErrorTextColor(errorTextColor);
            setErrorContentDescription(errorContentDescription);
            // Starts invisible; it appears only through a later state switch.
            errorView.setVisibility(View.INVISIBLE);
            ViewHelper.setAccessibilityLiveRegion(errorView, 1);
            addIndicator(errorView, 0);
        } else {
            // Hides the error and switches state before removing the view, then drops the
            // reference so the getters report no view.
            hideError();
            removeIndicator(errorView, 0);
            errorView = null;
            inputLayout.M();
            inputLayout.V();
        }

        // Set last, so the hideError call above still animates the error out, since
        // addIndicatorAnimators skips disabled indicators.
        errorEnabled = enabled;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setErrorTextAppearance(int resId) {
        // Stored even with no view, so it applies when the error view is created later.
        errorTextAppearance = resId;
        if (errorView != null) {
            inputLayout.a(errorView, resId);
        }
    }

    public void setErrorTextColor(ColorStateList textColor) {
        errorTextColor = textColor;
        // A null colour is stored but leaves the view's current colour unchanged.
        if (errorView != null && textColor != null) {
            errorView.setTextColor(textColor);
        }
    }

    public void setErrorContentDescription(CharSequence description) {
        errorContentDescription = description;
        if (errorView != null) {
            errorView.setContentDescription(description);
        }
    }

    public CharSequence getErrorContentDescription() {
        return errorContentDescription;
    }

    public boolean isErrorShown() {
        // Checks currentState, the target, not what is on screen yet; true only with a view and
        // non-empty error text.
        return isErrorVisible(currentState);
    }

    public void setHelperTextEnabled(boolean enabled) {
        if (helperTextEnabled == enabled) {
            return;
        }

        cancelAnimator();

        if (enabled) {
            // Mirrors error creation with the helper id and index 1, which also places it in the
            // caption frame.
            helperView = new AppCompatTextView(context);
            helperView.setId(ViewIds.textinput_helper_text);
            if (Build.VERSION.SDK_INT >= 17) {
                helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            if (typeface != null) {
                helperView.setTypeface(typeface);
            }
            helperView.setVisibility(View.INVISIBLE);
            ViewHelper.setAccessibilityLiveRegion(helperView, 1);
            setHelperTextAppearance(helperTextAppearance);
            setHelperTextColor(helperTextColor);
            addIndicator(helperView, 1);
        } else {
            hideHelperText();
            removeIndicator(helperView, 1);
            helperView = null;

            inputLayout.M();
            inputLayout.V();
        }

        // Set last for the same reason as in setErrorEnabled: hideHelperText must still see the
        // helper enabled to animate it out.
        helperTextEnabled = enabled;
    }

    public boolean isHelperTextEnabled() {
        return helperTextEnabled;
    }

    public void setHelperTextAppearance(int resId) {
        helperTextAppearance = resId;
        if (helperView != null) {
            TextViewHelper.setTextAppearance(helperView, resId);
        }
    }

    public void setHelperTextColor(ColorStateList textColor) {
        helperTextColor = textColor;
        if (helperView != null && textColor != null) {
            helperView.setTextColor(textColor);
        }
    }

    public void setTypeface(Typeface typeface) {
        // Identity comparison: passing the same Typeface object again does nothing.
        if (typeface != this.typeface) {
            this.typeface = typeface;
            applyTypeface(errorView, typeface);
            applyTypeface(helperView, typeface);
        }
    }

    public final void applyTypeface(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    public void hideError() {
        errorText = null;
        cancelAnimator();
        // If the error is on screen, the target falls back to the helper when it is enabled with
        // text, else to none; with helper text the state goes 1 to 2. Otherwise currentState is
        // left as it is.
        if (previousState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                currentState = 2;
            } else {
                currentState = 0;
            }
        }
        // Animation happens only when shouldUpdateText allows it; otherwise visibility changes at
        // once.
        switchIndicatorState(previousState, currentState, shouldUpdateText(errorView, null));
    }

    public void setErrorText(CharSequence errorText) {
        cancelAnimator();
        this.errorText = errorText;
        // Writes straight into errorView, so the error must be enabled first.
        errorView.setText(errorText);
        // When the error is already on screen the target is left alone, so a text change by itself
        // does not force a switch.
        if (previousState != 1) {
            currentState = 1;
        }
        switchIndicatorState(previousState, currentState, shouldUpdateText(errorView, errorText));
    }

    public CharSequence getErrorText() {
        return errorText;
    }

    public void hideHelperText() {
        cancelAnimator();
        // The target is reset only when the helper is what is on screen; an error being shown is
        // not disturbed.
        if (previousState == 2) {
            currentState = 0;
        }
        switchIndicatorState(previousState, currentState, shouldUpdateText(helperView, null));
    }

    public void setHelperText(CharSequence helperText) {
        cancelAnimator();
        this.helperText = helperText;
        // Writes straight into helperView, so helper text must be enabled first.
        helperView.setText(helperText);
        if (previousState != 2) {
            currentState = 2;
        }
        switchIndicatorState(previousState, currentState, shouldUpdateText(helperView, helperText));
    }

    public CharSequence getHelperText() {
        return helperText;
    }

    public int getErrorTextCurrentColor() {
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    public int getHelperTextCurrentColor() {
        return helperView != null ? helperView.getCurrentTextColor() : -1;
    }

    public ColorStateList getErrorTextColors() {
        return errorView != null ? errorView.getTextColors() : null;
    }

    /**
     * 取消当前动画
     */
    public void cancelAnimator() {
        if (currentAnimator != null) {
            // Cancelling also fires the animator's listener callbacks, which can settle the
            // pending state before the caller changes it.
            currentAnimator.cancel();
        }
    }

    /**
     * 判断指示器是否应使用角框架布局（而非线性布局）
     *
     * @param state 指示器类型
     * @return 是否使用角框架布局
     */
    public boolean isCaptionInFrame(int state) {
        // Indices 0 and 1 go into the frame; the add and remove calls in this class use only these
        // two.
        return state == 0 || state == 1;
    }

    /**
     * 没有子视图时隐藏指示器布局
     *
     * @param v 指示器布局
     * @param childCount 子视图数量
     */
    public final void hideWhenEmpty(ViewGroup v, int childCount) {
        if (childCount == 0) {
            // GONE, not INVISIBLE, so the empty row takes no space in the input layout.
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 从布局中移除指示器
     *
     * @param indicatorView 指示器视图
     * @param index 指示器类型
     */
    public void removeIndicator(TextView indicatorView, int index) {
        // No row means nothing was ever added, so the count is left unchanged.
        if (captionLayout == null) {
            return;
        }
        // Must pick the same parent that addIndicator used for this index, or the view stays
        // attached.
        if (isCaptionInFrame(index) && captionFrame != null) {
            captionFrame.removeView(indicatorView);
        } else {
            captionLayout.removeView(indicatorView);
        }
        childCount--;
        hideWhenEmpty(captionLayout, childCount);
    }

    public final boolean shouldUpdateText(
            TextView view,
            CharSequence newText
    ) {
        // Animates only when the layout is laid out and enabled and something visibly changes: the
        // states differ, there is no view, or the text differs. Setting the same error text again
        // while it is shown gives false.
        return ViewHelper.isLaidOut(inputLayout)
                && inputLayout.isEnabled()
                && (currentState != previousState
                || view == null
                || !TextUtils.equals(view.getText(), newText));
    }

    public final boolean isErrorVisible(int indicator) {
        // Requires state 1, an existing view and non-empty text all at once.
        return indicator == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    /**
     * 检查边框视图是否已经初始化
     */
    public final boolean isCaptionLayoutReady() {
        // Both the caption row and an edit text are needed before padding can be read.
        return captionLayout != null && inputLayout.getEditText() != null;
    }


}
