/*
 * Callback interface with no-argument onStart and onStop notifications for implementers.
 */
package unnamed;

public interface LifecycleListener {
  void onStart();

  void onStop();

}
