// Stand-in for Realm Java (in-memory, written from the app's calls): the live result of a query or
// a back-link field. It is worked out again when the store has changed since it was last read;
// iterating goes over a snapshot, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final Supplier<List<E>> source;
    /** False for back-links, whose source does its own caching. */
    private final boolean cached;
    private List<E> items;
    private int seenVersion;

    RealmResults(RealmStore store, Supplier<List<E>> source, boolean cached) {
        this.store = store;
        this.source = source;
        this.cached = cached;
    }

    private List<E> items() {
        if (items == null || (store != null && (!cached || seenVersion != store.version))) {
            seenVersion = store != null ? store.version : 0;
            items = source.get();
        }
        return items;
    }

    @Override
    public E get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(items())).iterator();
    }

    public E first() {
        List<E> items = items();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public Number sum(String fieldName) {
        return RealmQuery.aggregate(items(), fieldName, RealmQuery.SUM);
    }

    /**
     * This returns true even when there was nothing to delete, while Realm returns false for empty
     * results.
     */
    public boolean deleteAllFromRealm() {
        for (E element : new ArrayList<>(items())) {
            ((RealmObject) element).deleteFromRealm();
        }
        return true;
    }
}
