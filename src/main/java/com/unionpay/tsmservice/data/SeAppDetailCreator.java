/*
 * Rebuilds SeAppDetail objects from a Parcel by handing it to the SeAppDetail(Parcel) constructor,
 * and allocates SeAppDetail arrays of the requested length, with every slot null, for Android
 * unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final SeAppDetail readFromParcel(Parcel parcel) {
        return new SeAppDetail(parcel);
    }

    public final SeAppDetail[] createArray(int i) {
        return new SeAppDetail[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
