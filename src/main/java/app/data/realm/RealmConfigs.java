/*
 * Defines two shared Realm configurations: a persistent one at schema version 23, upgraded by
 * SchemaMigration and seeded by SeedDataInitializer on creation, and a separate named in-memory
 * one; both allow UI-thread writes.
 */
package app.data.realm;

import io.realm.RealmConfiguration;
import io.realm.internal.SyncObjectServerFacade;

public class RealmConfigs {
    public static RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(23L)
            .migration(new SchemaMigration())
            .initialData(new SeedDataInitializer(SyncObjectServerFacade.getApplicationContext()))
            .allowWritesOnUiThread(true)
            .build();

    public static RealmConfiguration inMemoryRealmConfig = new RealmConfiguration.Builder()
            .name("in_memory.realm")
            .inMemory()
            .allowWritesOnUiThread(true)
            .build();
}
