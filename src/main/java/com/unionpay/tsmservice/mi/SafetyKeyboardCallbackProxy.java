/*
 * Forwards safe-keyboard events (show, hide, input length, position, dismiss) across a Binder
 * connection to a remote OnSafetyKeyboardCallback. Each method obtains two Parcels and writes the
 * interface token and its arguments. It then calls transact with its own code and waits for the
 * reply. When transact reports the call unhandled and SafetyKeyboardCallbackHolder has a default
 * implementation, the same event goes to that local object instead. Otherwise any exception the
 * remote side wrote into the reply is rethrown.
 */
package com.unionpay.tsmservice.mi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SafetyKeyboardCallbackProxy implements OnSafetyKeyboardCallback {
   /**
    * Binder of the remote callback; every event is sent through it, and asBinder returns it
    * unchanged.
    */
   private IBinder remote;
   public static OnSafetyKeyboardCallback defaultImpl;

   SafetyKeyboardCallbackProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void onDismiss() throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         // The receiving side checks this token before dispatching, so it must equal the
         // descriptor that side was built with.
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
         // Code 5 selects onDismiss on the receiving side. The codes are onShow 1, onHide 2,
         // onInputLength 3 and onPosition 4, so changing one breaks the pairing. Flag 0 makes the
         // call block until the reply arrives.
         if (this.remote.transact(5, data, reply, 0) || SafetyKeyboardCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         SafetyKeyboardCallbackHolder.getDefaultImpl().onDismiss();
      } finally {
         // Recycling in finally returns both parcels to the pool even when transact throws a
         // RemoteException.
         reply.recycle();
         data.recycle();
      }

   }

   @Override
   public final void onShow() throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
         if (this.remote.transact(1, data, reply, 0) || SafetyKeyboardCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         SafetyKeyboardCallbackHolder.getDefaultImpl().onShow();
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   @Override
   public final void onPosition(float x, float y) throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
         // x is written before y, and the receiver must read them in that order.
         data.writeFloat(x);
         data.writeFloat(y);
         if (this.remote.transact(4, data, reply, 0) || SafetyKeyboardCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         SafetyKeyboardCallbackHolder.getDefaultImpl().onPosition(x, y);
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   @Override
   public final void onInputLength(int length) throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
         data.writeInt(length);
         if (this.remote.transact(3, data, reply, 0) || SafetyKeyboardCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         SafetyKeyboardCallbackHolder.getDefaultImpl().onInputLength(length);
      } finally {
         reply.recycle();
         data.recycle();
      }

   }

   @Override
   public final void onHide() throws RemoteException {
      android.os.Parcel data = android.os.Parcel.obtain();
      android.os.Parcel reply = android.os.Parcel.obtain();

      try {
         data.writeInterfaceToken("com.unionpay.tsmservice.mi.OnSafetyKeyboardCallback");
         if (this.remote.transact(2, data, reply, 0) || SafetyKeyboardCallbackHolder.getDefaultImpl() == null) {
            reply.readException();
            return;
         }

         SafetyKeyboardCallbackHolder.getDefaultImpl().onHide();
      } finally {
         reply.recycle();
         data.recycle();
      }

   }
}
