package app.connectivity;

/**
 * A no-op {@link ConnectivityMonitor} implementation for use on devices without the ACCESS_NETWORK_STATE permission.
 */
class NoOpConnectivityMonitor implements ConnectivityMonitor {
  /**
   * Every callback is ignored, so its listener never hears of any connectivity change.
   */
  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
