/*
 * Makes random tokens: 16 bytes from a shared Random, Base64-encoded URL-safe with no padding or
 * wrapping (flags 11), giving 22 characters.
 */
package app.auth;

import android.util.Base64;

import java.util.Random;

public final class TokenGenerator {
    private static final Random RANDOM = new Random();

    public static String generateToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, 11);
    }
}
