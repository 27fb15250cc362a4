/*
 * isEnabled returns true unconditionally, so every caller sees the flag on.
 */
package app.dialog;

public final class FeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
