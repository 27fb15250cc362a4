package com.ralnevik.workoutapp;

/** The app's Application, named in the manifest. */
public class MainApplication extends InjectedApplication {
}
