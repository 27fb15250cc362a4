package app.auth;

/**
 * Marker options type with no fields.
 */
public final class CredentialsOptions implements J4.a_2 {
}
