/*
 * Rebuilds AppDetail objects from a Parcel by handing it to the AppDetail(Parcel) constructor, and
 * allocates AppDetail arrays of the requested length, with every slot null, for Android
 * unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final AppDetail readFromParcel(Parcel parcel) {
        return new AppDetail(parcel);
    }

    public final AppDetail[] createArray(int i) {
        return new AppDetail[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
