package com.kf.universal.auth.api.verify.bean;

/** Answer of an identity check of a pay channel. */
public class IdentityBean {
    public int errno;
    public String errmsg;
}
