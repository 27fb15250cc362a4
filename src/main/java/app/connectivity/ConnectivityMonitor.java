/*
 * Lifecycle listener that watches connectivity and reports each change as a connected flag.
 */
package app.connectivity;

public interface ConnectivityMonitor extends LifecycleListener {
  interface ConnectivityChangeListener {
    void onConnectivityChanged(boolean isConnected);
  }
}
