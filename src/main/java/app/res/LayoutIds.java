/*
 * Holds a single int constant named layoutId, which is inlined wherever it is used.
 */
package app.res;

public final class LayoutIds {
    public static final int layoutId = 2131493249;
}
