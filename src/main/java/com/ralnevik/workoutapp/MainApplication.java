package com.ralnevik.workoutapp;

import app.data.realm.RealmConfigs;

import io.realm.Realm;

/** The app's Application, named in the manifest: it opens the database setup for every screen. */
public class MainApplication extends InjectedApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(RealmConfigs.realmConfig);
    }
}
