/*
 * Rebuilds MessageDetail objects from a Parcel by handing it to the MessageDetail(Parcel)
 * constructor, and allocates MessageDetail arrays of the requested length, with every slot null,
 * for Android unmarshalling.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public final MessageDetail readFromParcel(Parcel parcel) {
        return new MessageDetail(parcel);
    }

    public final MessageDetail[] createArray(int i) {
        return new MessageDetail[i];
    }

    @Override
    public final Object[] newArray(int i) {
        return createArray(i);
    }
}
