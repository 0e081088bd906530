/*
 * Sends a bitmap and a raw byte array through a Parcel: the bitmap as a nested Parcelable tagged
 * with its class, then the array with its length first; the constructor reads them in that order,
 * and a null bitmap or chunk comes back null.
 */
package com.unionpay.tsmservice.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/** NinePatchInfo as it crosses Binder; NinePatchInfoCreator reads it back in the order writeToParcel writes it. */
public class NinePatchInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NinePatchInfoCreator();

    public Bitmap bitmap;
    public byte[] chunk;

    public NinePatchInfo() {
    }

    public NinePatchInfo(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        chunk = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeByteArray(chunk);
    }
}
