package com.kf.universal.auth.api.verify.bean;

/** The union id exchanged for a mini-program code. */
public class UnionIdBean {
    public int errno;
    public String errmsg;
    public String unionid;
}
