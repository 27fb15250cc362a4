package application;

import android.app.Application;

/** Base of the app's Application classes. */
public abstract class BaseApplication extends Application {
}
