/*
 * Holds one fixed int constant, resourceId, for code that references this identifier.
 */
package app.res.ids;

public final class DividerLayoutAltId {

    public static final int resourceId = 2131493161;
}
