/*
 * Starts the app: after the parent's setup it initialises Realm and installs the shared default
 * configuration, and it answers Hilt's fragment-context flag query with an empty set.
 */
package com.ralnevik.workoutapp;

import app.data.realm.RealmConfigs;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.realm.Realm;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Application, named in the manifest: it opens the database setup for every screen. To
 * Hilt's fragments (the session screens' timer dialog) it is also the application component, which
 * binds no fragment flags.
 */
public class MainApplication extends InjectedApplication
        implements dagger.hilt.internal.GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init has to run before the default configuration is set or any Realm is opened.
        Realm.init(this);
        Realm.setDefaultConfiguration(RealmConfigs.realmConfig);
    }
}
