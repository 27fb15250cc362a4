// Stand-in for Realm Java (in-memory, written from the app's calls): names a store and what it
// starts with. Every configuration is held in memory; one store exists per name (file stores per
// files folder of the app), and inMemory() stores are kept apart from the others. The schema version and migration are only kept.
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmConfiguration {
    final String name;
    final boolean inMemory;
    final long schemaVersion;
    final RealmMigration migration;
    final Realm.Transaction initialData;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        inMemory = builder.inMemory;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        initialData = builder.initialData;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    /** A file store belongs to the app's files folder, as a Realm file does; a new app install starts empty. */
    String storeKey() {
        android.content.Context context = io.realm.internal.SyncObjectServerFacade.getApplicationContext();
        String folder = inMemory || context == null ? "" : context.getFilesDir().getAbsolutePath() + "/";
        return (inMemory ? "memory:" : "file:") + folder + name;
    }

    /** The model classes stored so far in this configuration's store, and the classes they link to. */
    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        // Before the store is first opened this gives an empty set; Realm Java returns every model
        // class of the configured schema, whether or not any object was stored.
        RealmStore store = RealmStore.existing(this);
        return store != null ? store.classes() : new LinkedHashSet<>();
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean inMemory;
        private long schemaVersion;
        private RealmMigration migration;
        private Realm.Transaction initialData;
        private boolean allowWritesOnUiThread;

        public Builder name(String filename) {
            // A null name is kept as given; Realm Java's builder throws IllegalArgumentException
            // for it.
            name = filename;
            return this;
        }

        public Builder inMemory() {
            inMemory = true;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** Runs in a transaction when the store is first opened. */
        public Builder initialData(Realm.Transaction transaction) {
            initialData = transaction;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
