/*
 * Sends a SeAppDetail and then a status string through a Parcel; the detail goes as a nested
 * Parcelable carrying its class name, and the constructor rebuilds it with SeAppDetail's class
 * loader before reading status, so a null detail reads back null.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** SeAppListItem as it crosses Binder; SeAppListItemCreator reads it back in the order writeToParcel writes it. */
public class SeAppListItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SeAppListItemCreator();

    public SeAppDetail seAppDetail;
    public String status;

    public SeAppListItem() {
    }

    public SeAppListItem(Parcel in) {
        seAppDetail = in.readParcelable(SeAppDetail.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(seAppDetail, flags);
        dest.writeString(status);
    }
}
