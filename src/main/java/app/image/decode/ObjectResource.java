/*
 * Wraps a single object as a Resource with a fixed size of 1 and no cleanup on recycle.
 */
package app.image.decode;

import resource.Resource;

import util.Preconditions;

public class ObjectResource<T> implements Resource<T> {
    protected final T value;

    public ObjectResource(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }

    @Override
    public Class<T> getResourceClass() {
        // Returns the runtime class, so a value of a subclass of T reports that subclass.
        return (Class<T>) value.getClass();
    }
}
