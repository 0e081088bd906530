/*
 * Moves appAid, seId and appName through a Parcel as three strings; the constructor must read in
 * the same order writeToParcel writes, since the Parcel keeps only values and a swapped pair would
 * land in each other's fields without error.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** SeAppDetail as it crosses Binder; SeAppDetailCreator reads it back in the order writeToParcel writes it. */
public class SeAppDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SeAppDetailCreator();

    public String appAid;
    public String seId;
    public String appName;

    public SeAppDetail() {
    }

    public SeAppDetail(Parcel in) {
        appAid = in.readString();
        seId = in.readString();
        appName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appAid);
        dest.writeString(seId);
        dest.writeString(appName);
    }
}
