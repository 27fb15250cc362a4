/*
 * Walks a context's chain of ContextWrapper base contexts until it reaches an Application. If the
 * walk gives out, it falls back to getApplicationContext.
 */
package generated;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Application behind a context. */
public final class ContextUnwrapper {
    private ContextUnwrapper() {
    }

    public static Application findApplication(Context context) {
        Context current = context;
        while (!(current instanceof Application) && current instanceof ContextWrapper) {
            Context base = ((ContextWrapper) current).getBaseContext();
            // A base that is null or points back to itself ends the walk, so a cyclic chain cannot
            // loop forever.
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        if (current instanceof Application) {
            return (Application) current;
        }
        // Reached when the chain ends at a context that is not a wrapper. If the application
        // context is not an Application either, the cast throws ClassCastException.
        return (Application) context.getApplicationContext();
    }
}
