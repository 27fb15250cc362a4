/*
 * Empty marker implementing Api.ApiOptions.Optional; it carries no settings.
 */
package app.auth;

public final class CredentialsOptions implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
}
