/*
 * Throws a message-less NullPointerException on null, otherwise returns the argument so the check
 * can be used inline.
 */
package app.auth;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;

public final class NullChecks {
    @NonNullDecl
    public static <T> T requireNonNull(@NonNullDecl T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
