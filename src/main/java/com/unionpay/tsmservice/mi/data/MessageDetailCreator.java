/*
 * Rebuilds MessageDetail objects from a Parcel through MessageDetail's Parcel constructor and
 * allocates typed MessageDetail arrays; the two Parcelable.Creator overrides only delegate to
 * these typed helpers.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return this.createMessageDetail(source);
    }

    public final MessageDetail createMessageDetail(Parcel source) {
        return new MessageDetail(source);
    }

    public final MessageDetail[] newMessageDetailArray(int size) {
        return new MessageDetail[size];
    }

    @Override
    public final Object[] newArray(int size) {
        return this.newMessageDetailArray(size);
    }
}
