package com.didi.payment.sign.sdk.server.bean;

/** Withholding contract state of a channel, as polled or fetched. */
public class SignStatus {
    public int errno;
    public String errmsg;
    public int status;
}
