/*
 * Holds three compile-time int constants, each inlined at its uses.
 */
package app.res;

public final class ViewIds {
    public static final int firstId = 2131296581;
    public static final int secondId = 2131296583;
    public static final int thirdId = 2131297218;
}
