package unnamed;

/**
 * There are no default methods, so implementations must handle all four events.
 */
public interface StateListener2 {
  void onFinish();
  void onReset();
  void onVisibilityChanged2(boolean visibility);
  void onEnabledChanged(boolean enabled);
}
