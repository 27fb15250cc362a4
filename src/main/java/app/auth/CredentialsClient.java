package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CredentialsClient extends R4.i_2 {
    private final I4.a_2.a_3 options;

    public CredentialsClient(Context context, Looper looper, R4.d_2 clientSettings, I4.a_2.a_3 options, P4.f_2.b_2 connectionCallbacks, P4.f_2.c_2 connectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
        // When no options are passed, the default A is used; a fresh random token is added each
        // time a client is built.
        this.options = new I4.a_2.a_3.a_4(options == null ? I4.a_2.a_3.A : options).a(TokenGenerator.generateToken()).build();
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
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
        // A null binder gives null. A same-process binder returns its local CredentialsService;
        // otherwise calls go through a proxy.
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            return (IInterface)(localInterface instanceof CredentialsService ? (CredentialsService)localInterface : new CredentialsServiceProxy(binder));
        }
    }
}
