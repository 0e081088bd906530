package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Safety-keyboard events of the TSM service; SafetyKeyboardCallbackProxy sends them across Binder.
 */
public interface OnSafetyKeyboardCallback extends IInterface {
    void onShow() throws RemoteException;

    void onHide() throws RemoteException;

    void onInputLength(int length) throws RemoteException;

    void onPosition(float x, float y) throws RemoteException;

    void onDismiss() throws RemoteException;
}
