// Stand-in for Realm Java (in-memory, written from the app's calls): marker interface of the model classes.
package io.realm;

public interface RealmModel {
}
