/*
 * Static lookups for the generated view-binding classes, all routed through ButterKnife's helper.
 * The four typed methods go to the same required-view call, so they behave alike whatever their
 * names. Only findOptionalView uses the optional call, and it returns a plain View.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/** View lookups of the generated *_ViewBinding classes, through ButterKnife's own helper. */
public final class ViewFinder {
    /**
     * No instances; static use only.
     */
    private ViewFinder() {
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewOfType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static View findOptionalView(View source, int id, String who) {
        return Utils.findOptionalViewAsType(source, id, who, View.class);
    }
}
