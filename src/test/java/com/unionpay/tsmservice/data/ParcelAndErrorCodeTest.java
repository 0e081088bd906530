/*
 * Round-trips SeAppListItem, TransactionDetail and the mi MessageDetail through an Android Parcel,
 * and pins ErrorCodeMapper's outputs for sample raw codes.
 */
package com.unionpay.tsmservice.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelAndErrorCodeTest {

    @Test
    public void nestedItemRoundTripsThroughItsCreator() {
        SeAppDetail detail = new SeAppDetail();
        detail.appAid = "A0001";
        detail.seId = "se";
        SeAppListItem item = new SeAppListItem();
        item.seAppDetail = detail;
        item.status = "01";
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end, so it must be rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        SeAppListItem back = (SeAppListItem) SeAppListItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("A0001", back.seAppDetail.appAid);
        assertEquals("se", back.seAppDetail.seId);
        // appName was never set and comes back null, so the nested detail survives the trip with
        // nulls in it.
        assertNull(back.seAppDetail.appName);
        assertEquals("01", back.status);
        assertEquals(3, ((Object[]) SeAppListItem.CREATOR.newArray(3)).length);
    }

    @Test
    public void transactionAndMiMessageRoundTrip() {
        TransactionDetail t = new TransactionDetail();
        t.transId = "t1";
        t.amount = "12.00";
        t.orderNo = "o9";
        Parcel parcel = Parcel.obtain();
        t.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // TransactionDetail is read back through a TransactionDetailCreator built here rather than
        // through a CREATOR field.
        TransactionDetail back = new TransactionDetailCreator().readFromParcel(parcel);
        assertEquals("t1", back.transId);
        assertEquals("12.00", back.amount);
        assertEquals("o9", back.orderNo);

        com.unionpay.tsmservice.mi.data.MessageDetail m = new com.unionpay.tsmservice.mi.data.MessageDetail();
        m.messageId = "m1";
        m.content = "hello";
        parcel = Parcel.obtain();
        m.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.unionpay.tsmservice.mi.data.MessageDetail mb =
                (com.unionpay.tsmservice.mi.data.MessageDetail) com.unionpay.tsmservice.mi.data.MessageDetail.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("m1", mb.messageId);
        assertEquals("hello", mb.content);
    }

    @Test
    public void mapErrorCode() {
        // null and empty both give 00000 and 0000 gives an empty string. Similar inputs part ways:
        // 0045 gives 00046, but 10045 comes back with a 1 in front as 110045.
        assertEquals("00000", ErrorCodeMapper.mapErrorCode(null));
        assertEquals("00000", ErrorCodeMapper.mapErrorCode(""));
        assertEquals("", ErrorCodeMapper.mapErrorCode("0000"));
        assertEquals("00001", ErrorCodeMapper.mapErrorCode("10016"));
        assertEquals("00046", ErrorCodeMapper.mapErrorCode("0045"));
        assertEquals("110045", ErrorCodeMapper.mapErrorCode("10045"));
    }

    @Test
    public void mapThirdPartySdkCode() {
        // null gives 20000, 000000 an empty string, the named third-party code 20044, and an
        // unknown abc comes back with a 2 in front.
        assertEquals("20000", ErrorCodeMapper.mapThirdPartySdkCode(null));
        assertEquals("", ErrorCodeMapper.mapThirdPartySdkCode("000000"));
        assertEquals("20044", ErrorCodeMapper.mapThirdPartySdkCode("third_party_sdk_0002"));
        assertEquals("2abc", ErrorCodeMapper.mapThirdPartySdkCode("abc"));
    }
}
