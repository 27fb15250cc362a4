// Stand-in for Realm Java (in-memory, written from the app's calls): schema migration callback; kept by the
// configuration, never run, because every store starts fresh in memory.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
