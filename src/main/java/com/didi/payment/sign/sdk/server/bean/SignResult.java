package com.didi.payment.sign.sdk.server.bean;

/** Answer to a withholding sign request. */
public class SignResult {
    public int errno;
    public String errmsg;
}
