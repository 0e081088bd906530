/*
 * Holds one location error: code, sub code, message, detail, wall and elapsed times, extra info
 * and tag, along with constant codes, message texts and vendor identifiers. It is a plain mutable
 * holder with public fields and matching accessors, and its string form shows only the code and
 * the message.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 定位错误信息：错误码、错误描述及附加信息。
 */
public class ErrInfo {

    public static final int ERR_CODE_1 = 1;
    /**
     * The same text is also declared as ERR_MESSAGE_14 and ERR_MESSAGE_8.
     */
    public static final String ERR_MESSAGE_1 = "其他原因引起的定位失败。";

    /**
     * 成功。
     */
    public static final int ERR_CODE_0 = 0;
    /**
     * The number in a message constant's name does not follow the code values; the text next to
     * ERR_CODE_0 is ERR_MESSAGE_5.
     */
    public static final String ERR_MESSAGE_5 = "成功。";

    /**
     * Several message texts follow this code, but no field links any of them to it.
     */
    public static final int ERR_CODE_1000 = 1000;
    public static final String ERR_MESSAGE_6 = "网络请求常规错误。";
    public static final String ERR_MESSAGE_7 = "网络请求队列已满。";
    public static final String ERR_MESSAGE_17 = "无法获取用于定位的wifi热点或基站信息。";
    public static final String ERR_MESSAGE_13 = "服务器没有返回位置信息。";
    /**
     * The same text as ERR_MESSAGE_18.
     */
    public static final String ERR_MESSAGE_12 = "网络请求出现异常。";
    public static final String ERR_MESSAGE_4 = "网络请求返回结果异常。";

    /**
     * Codes 301 to 303 are followed by a single message text, ERR_MESSAGE_2.
     */
    public static final int ERR_CODE_301 = 301;
    public static final int ERR_CODE_302 = 302;
    public static final int ERR_CODE_303 = 303;
    public static final String ERR_MESSAGE_2 = "无定位权限，请开启定位开关和GPS。";


    /**
     * Neither 201 nor 202 has a message text declared beside it.
     */
    public static final int ERR_CODE_201 = 201;

    public static final int ERR_CODE_202 = 202;


    /**
     * 网络连接错误，请检查网络。
     */
    public static final String ERR_MESSAGE_19 = "网络连接错误，请检查网络。";

    public static final int ERR_CODE_2 = 2;
    public static final String ERR_MESSAGE_18 = "网络请求出现异常。";

    public static final int ERR_CODE_304 = 304;

    public static final int ERR_CODE_306 = 306;


    public static final int ERR_CODE_4 = 4;
    public static final String ERR_MESSAGE_14 = "其他原因引起的定位失败。";
    public static final String ERR_MESSAGE_8 = "其他原因引起的定位失败。";

    public static final int ERR_CODE_101 = 101;

    public static final int ERR_CODE_104 = 104;
    public static final String ERR_MESSAGE_15 = "无定位权限，请授予应用定位相关权限。";

    public static final int ERR_CODE_105 = 105;
    public static final String ERR_MESSAGE_16 = "用户已授予应用定位相关权限。";

    public static final int ERR_CODE_102 = 102;
    public static final String ERR_MESSAGE_9 = "应用没有被授权。";

    public static final int ERR_CODE_103 = 103;
    public static final String ERR_MESSAGE_11 = "定位开关已开启。";

    public static final int ERR_CODE_305 = 305;

    public static final int ERR_CODE_106 = 106;

    public static final int ERR_CODE_107 = 107;

    public static final int ERR_CODE_108 = 108;

    /**
     * 后台已有定位权限。
     */
    public static final String ERR_MESSAGE_10 = "后台已有定位权限。";

    /**
     * 无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。
     */
    public static final String ERR_MESSAGE_3 = "无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。";

    /**
     * 后台无定位权限，请授予应用定位相关权限。
     */
    public static final String ERR_MESSAGE_20 = "后台无定位权限，请授予应用定位相关权限。";

    /**
     * 业务模块没有被授权。
     */
    public static final String ERR_MESSAGE_21 = "业务模块没有被授权。";

    /**
     * 错误码
     */
    public int errNo = 0;

    /**
     * 错误描述
     */
    public String errMsg = null;

    /**
     * 子错误码
     */
    public int subErrNo = 0;


    /**
     * 错误详情
     */
    public String errDetail = null;

    /**
     * 错误信息发生的时间戳
     */
    public long timestamp;

    /**
     * 错误信息发生的程序运行相对时间
     */
    public long elapsedTime = 0;

    /**
     * 扩展信息
     */
    public String extraInfo = null;

    /**
     * 错误信息模块标识
     */
    public String tag;

    /**
     * 定位供应商标识
     */
    public static final String VENDOR_DIDI = "didi";
    public static final String VENDOR_TENCENT = "tencent";


    /**
     * errNo starts at 0, the same value as ERR_CODE_0, and timestamp stays 0 until it is set.
     */
    public ErrInfo() {

    }

    /**
     * Only the code is set; the message, detail and tag stay null.
     */
    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getSubErrNo() {
        return subErrNo;
    }

    public void setSubErrNo(int subErrNo) {
        this.subErrNo = subErrNo;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The sub code, detail, times, extra info and tag are left out, so logging this string drops
     * them.
     */
    @Override
    public String toString() {
        return "{errNo=" + errNo + ", errMsg=" + errMsg + "}";
    }

}
