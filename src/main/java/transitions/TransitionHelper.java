/*
 * Starts the default AndroidX delayed transition on the group, so changes made before the next
 * layout pass are animated.
 */
package transitions;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

/** Animates the next layout change of a view group (views shown, hidden or resized). */
public class TransitionHelper {
    public static void animateLayoutChange(ViewGroup viewGroup) {
        // A null group is ignored rather than passed on.
        if (viewGroup != null) {
            TransitionManager.beginDelayedTransition(viewGroup);
        }
    }
}
