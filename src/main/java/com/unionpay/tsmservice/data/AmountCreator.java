/*
 * Rebuilds Amount objects from a Parcel by handing it to the Amount(Parcel) constructor, and
 * allocates Amount arrays of the requested length, with every slot null, for Android
 * unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AmountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final Amount readFromParcel(Parcel parcel) {
        return new Amount(parcel);
    }

    public final Amount[] createArray(int i) {
        return new Amount[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
