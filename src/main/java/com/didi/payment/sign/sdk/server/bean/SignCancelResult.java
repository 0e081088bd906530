package com.didi.payment.sign.sdk.server.bean;

/** Answer to a withholding cancel request. */
public class SignCancelResult {
    public int errno;
    public String errmsg;
}
