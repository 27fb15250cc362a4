package app.connectivity;

/**
 * A source of lifecycle events that listeners can register with.
 */
public interface LifecycleListenerRegistry {

  /**
   * Adds the given listener to the list of listeners to be notified on each
   * lifecycle event.
   */
  void addListener(LifecycleListener listener);

  /**
   * Removes the given listener from the list of listeners to be notified on each
   * lifecycle event.
   */
  void removeListener(LifecycleListener listener);
}
