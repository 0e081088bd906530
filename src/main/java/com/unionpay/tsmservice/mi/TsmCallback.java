package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result callback of the TSM service; TsmCallbackProxy sends it across Binder, TsmCallbackHolder receives it.
 */
public interface TsmCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    void onStatus(String status, String message) throws RemoteException;
}
