/*
 * Rebuilds UpdateInfo objects from a Parcel by handing it to the UpdateInfo(Parcel) constructor,
 * and allocates UpdateInfo arrays of the requested length, with every slot null, for Android
 * unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final UpdateInfo readFromParcel(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    public final UpdateInfo[] createArray(int i) {
        return new UpdateInfo[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
