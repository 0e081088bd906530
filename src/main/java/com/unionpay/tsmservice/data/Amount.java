package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Amount as it crosses Binder; AmountCreator reads it back in the order writeToParcel writes it. */
public class Amount implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AmountCreator();

    public String currencyType;
    public String productPrice;

    public Amount() {
    }

    public Amount(Parcel in) {
        currencyType = in.readString();
        productPrice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyType);
        dest.writeString(productPrice);
    }
}
