/*
 * Rebuilds NinePatchInfo objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel and newArray delegate to typed helpers, and the NinePatchInfo constructor does
 * the actual reading.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NinePatchInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public final NinePatchInfo readFromParcel(Parcel parcel) {
      return new NinePatchInfo(parcel);
   }

   public final NinePatchInfo[] createArray(int size) {
      return new NinePatchInfo[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return this.createArray(size);
   }
}
