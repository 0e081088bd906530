package com.kf.universal.auth.api.verify.bean;

/** Where to open the binding of a pay channel. */
public class BindUrlBean {
    public int errno;
    public String errmsg;
    public String url;
}
