/*
 * Sends TSM result and status notifications through a Binder to a remote ITsmCallback, using code
 * 1 for onResult and 2 for onStatus. Each call writes the interface token and its arguments, then
 * blocks on transact. It either rethrows a remote exception from the reply or, when the call goes
 * unhandled, hands the event to TsmCallbackHolder's default implementation.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class TsmCallbackProxy implements TsmCallback {
   private IBinder remote;
   public static TsmCallback defaultImpl;

   TsmCallbackProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void onResult(Bundle bundle) throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmCallback");
         // A leading 1 or 0 marks whether Bundle contents follow, so the receiver can rebuild a
         // null bundle as null instead of reading contents.
         if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
         } else {
            data.writeInt(0);
         }

         // Falls back to the default implementation when the remote call is not handled
         if (this.remote.transact(1, data, reply, 0) || TsmCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         TsmCallbackHolder.getDefaultImpl().onResult(bundle);
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   @Override
   public final void onStatus(String status, String message) throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmCallback");
         // Status is written before message, and the receiver reads them back in that order.
         data.writeString(status);
         data.writeString(message);
         if (this.remote.transact(2, data, reply, 0) || TsmCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         TsmCallbackHolder.getDefaultImpl().onStatus(status, message);
      } finally {
         reply.recycle();
         data.recycle();
      }

   }
}
