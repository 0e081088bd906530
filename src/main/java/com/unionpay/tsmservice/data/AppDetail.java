/*
 * Carries appAid, appName, appIcon and appVersion as strings through a Parcel; writeToParcel and
 * the Parcel constructor list them in one fixed order, and since a Parcel stores no field names,
 * adding or moving a field means changing both places the same way.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** AppDetail as it crosses Binder; AppDetailCreator reads it back in the order writeToParcel writes it. */
public class AppDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppDetailCreator();

    public String appAid;
    public String appName;
    public String appIcon;
    public String appVersion;

    public AppDetail() {
    }

    public AppDetail(Parcel in) {
        appAid = in.readString();
        appName = in.readString();
        appIcon = in.readString();
        appVersion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appAid);
        dest.writeString(appName);
        dest.writeString(appIcon);
        dest.writeString(appVersion);
    }
}
