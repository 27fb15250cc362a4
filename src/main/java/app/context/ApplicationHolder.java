/*
 * Keeps the Application passed in; the field is private and nothing here reads it.
 */
package app.context;

import android.app.Application;

/** Hands the Application to the component built from it. */
public final class ApplicationHolder {
    private final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
