// Stand-in for Realm Java (in-memory, written from the app's calls): handle of Realm.getInstanceAsync().
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
