/*
 * Receives TSM results over Binder: a subclass supplies onResult and onStatus, the constructor
 * registers it under DESCRIPTOR, and onTransact verifies that descriptor before reading arguments
 * and calling the method. asInterface returns this object when the binder is in the same process
 * and a proxy otherwise.
 */
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of TsmCallback: the receiving side of TsmCallbackProxy (codes 1 onResult, 2 onStatus).
 */
public abstract class TsmCallbackHolder extends Binder implements TsmCallback {
    static final String DESCRIPTOR = "com.unionpay.tsmservice.mi.ITsmCallback";

    public TsmCallbackHolder() {
        attachInterface(this, DESCRIPTOR);
    }

    public static TsmCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof TsmCallback) {
            return (TsmCallback) local;
        }
        return new TsmCallbackProxy(binder);
    }

    public static TsmCallback getDefaultImpl() {
        return TsmCallbackProxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                // A leading int says whether a Bundle follows: 0 passes null, any other value
                // reads the Bundle from the rest of the parcel, so the sender must write the flag
                // first.
                onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                onStatus(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            // Other codes fall back to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
