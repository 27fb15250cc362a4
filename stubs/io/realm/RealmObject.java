// Stand-in for Realm Java (in-memory, written from the app's calls): base class of the models. A
// model is managed while it is the instance held by a store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while unmanaged or after deletion. */
    transient RealmStore realm$store;
    /** This object's key in its store's table. */
    transient Object realm$key;

    /** Removes this object from its store and from every RealmList there that holds it. */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }
}
