/*
 * Holds one fixed int constant, resourceId, for code that references this identifier.
 */
package app.res.ids;

public final class DividerLayoutId {

    public static final int resourceId = 2130968797;
}
