// Stand-in for Realm Java (in-memory, written from the app's calls): gives out the Context passed to Realm.init().
package io.realm.internal;

import android.content.Context;

public class SyncObjectServerFacade {
    private static volatile Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** Called by Realm.init(). */
    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
