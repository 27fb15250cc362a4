/*
 * Connects to the Google Play services credentials service through GmsClient: the constructor
 * fixes the options once, and the overrides supply the bind action, descriptor, extra request
 * arguments and minimum service version. When the binder arrives, createServiceInterface returns
 * the in-process CredentialsService if one is registered, otherwise a CredentialsServiceProxy
 * around it.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialsClient extends com.google.android.gms.common.internal.GmsClient {
    private final com.google.android.gms.auth.api.Auth.AuthCredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, com.google.android.gms.auth.api.Auth.AuthCredentialsOptions options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
        // A null options argument falls back to AuthCredentialsOptions.A; either way new options
        // are built with a fresh token passed to the builder's a method, so each client instance
        // carries its own random token.
        this.options = new com.google.android.gms.auth.api.Auth.AuthCredentialsOptions.Builder(options == null ? com.google.android.gms.auth.api.Auth.AuthCredentialsOptions.A : options).a(TokenGenerator.generateToken()).build();
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The options travel as a Bundle with the request to get the service.
        return this.options.toBundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            // This descriptor must match getServiceDescriptor; queryLocalInterface finds an object
            // only when the service is registered in this process.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            return (IInterface)(localInterface instanceof CredentialsService ? (CredentialsService)localInterface : new CredentialsServiceProxy(binder));
        }
    }
}
