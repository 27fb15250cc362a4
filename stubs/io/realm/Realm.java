// Stand-in for Realm Java (in-memory, written from the app's calls): a handle on the store of one
// configuration. Every instance of the same configuration sees the same objects. A transaction
// that throws is ended but not rolled back.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.realm.internal.SyncObjectServerFacade;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);
    }

    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        SyncObjectServerFacade.setApplicationContext(application != null ? application : context);
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call makes a new handle with its own closed flag; Realm Java reuses one
        // reference-counted instance per thread and configuration.
        return new Realm(RealmStore.open(configuration));
    }

    /** Opens the store and hands the instance to the callback from the main looper, unless cancelled first. */
    public static RealmAsyncTask getInstanceAsync(RealmConfiguration configuration, Callback callback) {
        RealmAsyncTask task = new RealmAsyncTask() {
            private volatile boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
        // Both the store opening and the callback run on the main looper; Realm Java opens the
        // store on a background thread and calls back on the calling thread's looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!task.isCancelled()) {
                callback.onSuccess(getInstance(configuration));
            }
        });
        return task;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return store.configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, () -> {
            List<E> objects = new ArrayList<>();
            for (Object object : store.all(clazz)) {
                objects.add(clazz.cast(object));
            }
            return objects;
        });
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.createObject(clazz, primaryKeyValue);
    }

    /** Copies an unmanaged object graph in; fails if an object with the same primary key is stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return (E) store.copyIn(object, false, new IdentityHashMap<>());
    }

    /** Upserts an object graph by primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.copyIn(object, true, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    /** Reads a JSON array; each object is created or updated by its primary key. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) {
        checkOpen();
        store.requireWrite();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                store.fromJson(clazz, element);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read JSON", e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.beginWrite();
        try {
            transaction.execute(this);
        } finally {
            store.endWrite();
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
