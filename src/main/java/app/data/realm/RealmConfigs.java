package app.data.realm;

import io.realm.RealmConfiguration;
import io.realm.internal.SyncObjectServerFacade;

public class RealmConfigs {
    /**
     * The schema version must match the highest migration step in SchemaMigration (23); raising
     * one without the other breaks opening existing files.
     */
    public static RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .h(23L)
            .f(new SchemaMigration())
            .d(new SeedDataInitializer(SyncObjectServerFacade.getApplicationContext()))
            .a(true)
            .b();

    /**
     * In-memory database under a separate name; it has no migration or seed data, so it starts
     * empty.
     */
    public static RealmConfiguration inMemoryRealmConfig = new RealmConfiguration.Builder()
            .g("in_memory.realm")
            .c()
            .a(true)
            .b();
}
