/*
 * An accessibility action that stores a bottom sheet behaviour and a target state given at
 * construction. When performed, it passes that state to the behaviour's f method and reports the
 * action as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 定义BottomSheetStateAction运行相关动作，封装窗口状态的常量.
 *
 */
public class BottomSheetStateAction implements BottomSheetActionHost {
    /**
     * 目标状态
     */
    public final int targetState;

    /**
     * 底部面板行为.
     */
    public final BottomSheetBehavior behavior;

    /**
     * 构造函数，初始化各变量.
     */
    public BottomSheetStateAction(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    /**
     * 用于窗口显示模式变化的一些动作
     *
     * @param host 目标视图
     * @param args 参数
     * @return true
     */
    @Override
    public boolean performAccessibilityAction(View host, BottomSheetActionHost.ActionArguments args) {
        // The host view and arguments are ignored, so every call passes the same stored state, and
        // returning true reports the action as consumed.
        behavior.f(targetState);
        return true;
    }
}
