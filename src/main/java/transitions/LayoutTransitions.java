/*
 * A static forwarder. Null handling belongs to TransitionHelper, which ignores a null group.
 */
package transitions;

import android.view.ViewGroup;

/** The plate calculator's name for TransitionHelper.animateLayoutChange. */
public class LayoutTransitions {
    public static void animateChanges(ViewGroup viewGroup) {
        TransitionHelper.animateLayoutChange(viewGroup);
    }
}
