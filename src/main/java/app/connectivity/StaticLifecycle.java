package app.connectivity;

/**
 * A lifecycle that is always started: every added listener is started at once.
 */
class StaticLifecycle implements LifecycleListenerRegistry {

    /**
     * No list is kept: each listener gets onStart once, never onStop or onDestroy.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        // Do nothing.
    }
}
