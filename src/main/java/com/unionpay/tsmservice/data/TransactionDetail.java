/*
 * Moves one transaction's transId, transType, transDate, amount and orderNo through a Parcel as
 * five strings. writeToParcel and the Parcel constructor must keep the same order; the Parcel
 * holds values only, so swapping amount and orderNo on one side would put each value in the other
 * field with no error.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/** TransactionDetail as it crosses Binder; TransactionDetailCreator reads it back in the order writeToParcel writes it. */
public class TransactionDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TransactionDetailCreator();

    public String transId;
    public String transType;
    public String transDate;
    public String amount;
    public String orderNo;

    public TransactionDetail() {
    }

    public TransactionDetail(Parcel in) {
        transId = in.readString();
        transType = in.readString();
        transDate = in.readString();
        amount = in.readString();
        orderNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transId);
        dest.writeString(transType);
        dest.writeString(transDate);
        dest.writeString(amount);
        dest.writeString(orderNo);
    }
}
