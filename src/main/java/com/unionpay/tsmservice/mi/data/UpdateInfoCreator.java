/*
 * Rebuilds UpdateInfo objects from a Parcel through UpdateInfo's Parcel constructor and allocates
 * typed UpdateInfo arrays; the two Parcelable.Creator overrides only delegate to these typed
 * helpers.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return this.createUpdateInfo(source);
    }

    public final UpdateInfo createUpdateInfo(Parcel source) {
        return new UpdateInfo(source);
    }

    public final UpdateInfo[] newUpdateInfoArray(int size) {
        return new UpdateInfo[size];
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newUpdateInfoArray(size);
    }
}
