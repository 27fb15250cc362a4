/*
 * Client side of a Binder interface: subclasses build a request with newRequestParcel, which
 * writes the interface descriptor first, then send it with transactAndRecycle.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndRecycle(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flag 0 makes this a blocking call that waits for the reply; readException then
            // rethrows any exception the remote side wrote.
            this.remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled here, so callers must not use the request parcel after
            // this method returns.
            parcel.recycle();
            reply.recycle();
        }

    }
}
