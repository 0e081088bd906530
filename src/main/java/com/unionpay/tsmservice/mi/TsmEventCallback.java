/*
 * Declares a Binder-capable callback that reports a completed operation with its id, result, code
 * and Bundle.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface TsmEventCallback extends IInterface {
   void onCompleted(String id, String result, int code, Bundle data) throws RemoteException;
}
