package app.connectivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import util.CollectionUtils;

/**
 * Keeps weakly referenced listeners, tells newly added ones the current state and notifies
 * all of them when the state changes.
 */
class ActivityFragmentLifecycle implements LifecycleListenerRegistry {
  /**
   * Weak keys: a listener that is never removed is dropped once nothing else references it.
   */
  private final Set<LifecycleListener> listeners =
    Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
  private boolean started;
  private boolean destroyed;

  @Override
  public void removeListener(LifecycleListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void addListener(LifecycleListener listener) {
    listeners.add(listener);

    // A new listener gets the current state at once; destroyed wins over started, and a registry
    // never started reports stopped.
    if (destroyed) {
      listener.onDestroy();
    } else if (started) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  /**
   * Marks the lifecycle as destroyed and notifies all listeners.
   */
  void onDestroy() {
    // destroyed is never reset, so later listeners only ever receive onDestroy.
    destroyed = true;
    // A snapshot lets listeners add or remove themselves during the callback.
    for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
      lifecycleListener.onDestroy();
    }
  }

  /**
   * Marks the lifecycle as started and notifies all listeners.
   */
  void onStart() {
    started = true;
    for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
      lifecycleListener.onStart();
    }
  }

  /**
   * Marks the lifecycle as stopped and notifies all listeners.
   */
  void onStop() {
    started = false;
    for (LifecycleListener lifecycleListener : CollectionUtils.getSnapshot(listeners)) {
      lifecycleListener.onStop();
    }
  }
}
