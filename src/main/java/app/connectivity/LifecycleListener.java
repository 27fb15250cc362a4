package app.connectivity;

/**
 * Receives lifecycle callbacks.
 */
public interface LifecycleListener {

  /**
   * Called when the lifecycle is started.
   */
  void onStart();

  /**
   * Called when the lifecycle is stopped.
   */
  void onStop();

  /**
   * Called when the lifecycle is destroyed.
   */
  void onDestroy();
}
