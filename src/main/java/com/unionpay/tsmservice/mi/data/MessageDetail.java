/*
 * Carries messageId, messageDate and content through a Parcel as three strings, read back by the
 * constructor in the order writeToParcel writes them; a null field comes back null, and reordering
 * one side alone would shift each value into the wrong field.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

/** MessageDetail as it crosses Binder; MessageDetailCreator reads it back in the order writeToParcel writes it. */
public class MessageDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MessageDetailCreator();

    public String messageId;
    public String messageDate;
    public String content;

    public MessageDetail() {
    }

    public MessageDetail(Parcel in) {
        messageId = in.readString();
        messageDate = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(messageDate);
        dest.writeString(content);
    }
}
