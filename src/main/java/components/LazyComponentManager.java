/*
 * Wraps a ComponentProvider so that, under concurrent first calls, double-checked locking builds
 * the component at most once.
 */
package components;

/** Creates the component on the first getComponent call through its provider, then keeps it. */
public final class LazyComponentManager {
    private final ComponentProvider provider;
    /**
     * Volatile, so a thread reading outside the lock sees a fully built component; if the provider
     * returns null, the next call asks it again.
     */
    private volatile Object component;

    public LazyComponentManager(ComponentProvider provider) {
        this.provider = provider;
    }

    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
