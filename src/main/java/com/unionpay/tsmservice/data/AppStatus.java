package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** AppStatus as it crosses Binder; AppStatusCreator reads it back in the order writeToParcel writes it. */
public class AppStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppStatusCreator();

    public String appAid;
    public String status;

    public AppStatus() {
    }

    public AppStatus(Parcel in) {
        appAid = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appAid);
        dest.writeString(status);
    }
}
