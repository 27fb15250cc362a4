// Stand-in for Realm Java (in-memory, written from the app's calls): sort direction for RealmQuery.sort().
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
