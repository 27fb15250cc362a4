// Stand-in for Realm Java (in-memory, written from the app's calls): a list field of a model. Once
// its owner is stored, changes need a write transaction and unmanaged objects added are copied in.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Supplier;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    /** The store of the owning object; null while the list is unmanaged. */
    RealmStore store;
    /** Set for a @LinkingObjects field typed RealmList: the linking objects, read live. */
    private final Supplier<List<E>> backlinks;

    public RealmList() {
        backlinks = null;
    }

    RealmList(RealmStore store, Supplier<List<E>> backlinks) {
        this.store = store;
        this.backlinks = backlinks;
    }

    private List<E> data() {
        return backlinks != null ? backlinks.get() : items;
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (backlinks != null) {
            throw new UnsupportedOperationException("Linking objects cannot be changed");
        }
        if (store == null) {
            return element;
        }
        store.requireWrite();
        return element instanceof RealmModel ? (E) store.copyIn(element, true, new IdentityHashMap<>()) : element;
    }

    private void changed() {
        modCount++;
        if (store != null) {
            store.changed();
        }
    }

    @Override
    public E get(int index) {
        return data().get(index);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, adopt(element));
        changed();
    }

    @Override
    public E set(int index, E element) {
        E old = items.set(index, adopt(element));
        changed();
        return old;
    }

    @Override
    public E remove(int index) {
        adopt(null);
        E old = items.remove(index);
        changed();
        return old;
    }

    public E first() {
        List<E> data = data();
        if (data.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return data.get(0);
    }

    /**
     * min, max, where and deleteAllFromRealm also work while the list is unmanaged; Realm Java
     * allows them only on a managed list and throws UnsupportedOperationException otherwise.
     */
    public Number min(String fieldName) {
        return RealmQuery.aggregate(data(), fieldName, RealmQuery.MIN);
    }

    public Number max(String fieldName) {
        return RealmQuery.aggregate(data(), fieldName, RealmQuery.MAX);
    }

    /** Deletes every object of the list from the store, which also empties the list. */
    public boolean deleteAllFromRealm() {
        if (store != null) {
            store.requireWrite();
        }
        for (E element : new ArrayList<>(items)) {
            if (element instanceof RealmObject && ((RealmObject) element).realm$store != null) {
                ((RealmObject) element).deleteFromRealm();
            }
        }
        items.clear();
        changed();
        return true;
    }

    /** A query over the list's elements. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, () -> new ArrayList<>(data()));
    }
}
