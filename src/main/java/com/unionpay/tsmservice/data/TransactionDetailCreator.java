/*
 * Rebuilds TransactionDetail objects from a Parcel by handing it to the TransactionDetail(Parcel)
 * constructor, and allocates TransactionDetail arrays of the requested length, with every slot
 * null, for Android unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final TransactionDetail readFromParcel(Parcel parcel) {
        return new TransactionDetail(parcel);
    }

    public final TransactionDetail[] createArray(int i) {
        return new TransactionDetail[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
