/*
 * Recreates TransactionDetail objects from parcels. createFromParcel forwards to readFromParcel,
 * whose constructor call reads the fields. newArray forwards to createArray, which allocates an
 * array whose elements start as null.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionDetailCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public final TransactionDetail readFromParcel(Parcel parcel) {
      return new TransactionDetail(parcel);
   }

   public final TransactionDetail[] createArray(int size) {
      return new TransactionDetail[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return this.createArray(size);
   }
}
