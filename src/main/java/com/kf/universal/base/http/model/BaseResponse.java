package com.kf.universal.base.http.model;

/** A pay server answer: errno 0 is success, data holds the payload. */
public class BaseResponse {
    public int errno;
    public String errmsg;
    public com.google.gson.JsonElement data;
}
