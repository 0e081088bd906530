/*
 * Rebuilds NinePatchInfo objects from a Parcel by handing it to the NinePatchInfo(Parcel)
 * constructor, and allocates NinePatchInfo arrays of the requested length, with every slot null,
 * for Android unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NinePatchInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final NinePatchInfo readFromParcel(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    public final NinePatchInfo[] createArray(int i) {
        return new NinePatchInfo[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
