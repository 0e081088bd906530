/*
 * Rebuilds SeAppListItem objects from a Parcel by handing it to the SeAppListItem(Parcel)
 * constructor, and allocates SeAppListItem arrays of the requested length, with every slot null,
 * for Android unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppListItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final SeAppListItem readFromParcel(Parcel parcel) {
        return new SeAppListItem(parcel);
    }

    public final SeAppListItem[] createArray(int i) {
        return new SeAppListItem[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
