/*
 * Lets the Parcelable framework recreate SeAppDetail objects. createFromParcel calls
 * readFromParcel, which hands the parcel to the SeAppDetail constructor, and newArray returns an
 * all-null array of the requested size.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public final SeAppDetail readFromParcel(Parcel parcel) {
      return new SeAppDetail(parcel);
   }

   public final SeAppDetail[] createArray(int size) {
      return new SeAppDetail[size];
   }

   @Override
   public final Object[] newArray(int size) {
      return this.createArray(size);
   }
}
