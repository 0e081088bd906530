package com.didi.unifylogin.base.net.pojo.response;

/** errno 0 is success; error is the server's message. */
public class BaseResponse {
    public int errno;
    public String error;
}
