/*
 * Server side of a Binder interface: the constructor registers the stub under its descriptor, so
 * queryLocalInterface in the same process returns this object.
 */
package app.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        // Codes up to 0xFFFFFF are the application range, where the caller's interface token must
        // match or enforceInterface throws; higher codes go to Binder's own handling first.
        if (code <= 16777215) {
            data.enforceInterface(this.getInterfaceDescriptor());
        } else {
            result = super.onTransact(code, data, reply, flags);
        }

        // A code the base Binder already handled returns true without reaching
        // dispatchTransaction.
        return result ? true : this.dispatchTransaction(code, data, reply, flags);
    }

    // Subclasses handle their own transaction codes
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
