/*
 * Holds one fixed int constant, resourceId, for code that references this identifier.
 */
package app.res.ids;

public final class SpacingDimenId {

    public static final int resourceId = 2131165693;
}
