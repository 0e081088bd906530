/*
 * Moves type, desc and downloadUrl through a Parcel as three strings; a null field survives as
 * null, and the constructor reads them in the order writeToParcel writes them, so both must change
 * together.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/** UpdateInfo as it crosses Binder; UpdateInfoCreator reads it back in the order writeToParcel writes it. */
public class UpdateInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UpdateInfoCreator();

    public String type;
    public String desc;
    public String downloadUrl;

    public UpdateInfo() {
    }

    public UpdateInfo(Parcel in) {
        type = in.readString();
        desc = in.readString();
        downloadUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(downloadUrl);
    }
}
