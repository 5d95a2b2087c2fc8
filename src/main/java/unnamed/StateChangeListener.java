package unnamed;

/**
 * 界面变化回调函数
 */
public interface StateChangeListener {
    /**
     * 状态修改
     *
     * @param isLeftHandOperation 是否是左手操作
     * @param isWindowModeOpen 是否是分屏模式
     */
    void onStateChanged(boolean isLeftHandOperation, boolean isWindowModeOpen);
}
