/*
 * Receives safety-keyboard callbacks over Binder: a subclass supplies the five methods, the
 * constructor registers it under DESCRIPTOR, and onTransact checks the descriptor, reads any
 * arguments and calls the matching method before writing an empty success reply. asInterface
 * returns this very object for a binder in the same process and otherwise wraps the binder in a
 * proxy.
 */
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of OnSafetyKeyboardCallback: the receiving side of SafetyKeyboardCallbackProxy
 * (onShow 1, onHide 2, onInputLength 3, onPosition 4, onDismiss 5).
 */
public abstract class SafetyKeyboardCallbackHolder extends Binder implements OnSafetyKeyboardCallback {
    static final String DESCRIPTOR = "com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback";

    public SafetyKeyboardCallbackHolder() {
        // This registration is what lets queryLocalInterface in asInterface find the local object
        // and skip the proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static OnSafetyKeyboardCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof OnSafetyKeyboardCallback) {
            return (OnSafetyKeyboardCallback) local;
        }
        return new SafetyKeyboardCallbackProxy(binder);
    }

    public static OnSafetyKeyboardCallback getDefaultImpl() {
        return SafetyKeyboardCallbackProxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 5) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                onShow();
                break;
            case 2:
                onHide();
                break;
            case 3:
                onInputLength(data.readInt());
                break;
            case 4:
                onPosition(data.readFloat(), data.readFloat());
                break;
            // Only code 5 reaches this branch, since the range check above has already passed
            // anything outside 1 to 5 to Binder's default handling.
            default:
                onDismiss();
                break;
        }
        reply.writeNoException();
        return true;
    }
}
