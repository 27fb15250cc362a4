/*
 * A non-instantiable static wrapper that starts the default AndroidX delayed transition on a root
 * view.
 */
package transition;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

/** Animates the next layout change of a view group. */
public final class Transitions {
    private Transitions() {
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
