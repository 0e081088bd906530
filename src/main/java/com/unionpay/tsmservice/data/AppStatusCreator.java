/*
 * Rebuilds AppStatus objects from a Parcel by handing it to the AppStatus(Parcel) constructor, and
 * allocates AppStatus arrays of the requested length, with every slot null, for Android
 * unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AppStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final AppStatus readFromParcel(Parcel parcel) {
        return new AppStatus(parcel);
    }

    public final AppStatus[] createArray(int i) {
        return new AppStatus[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
