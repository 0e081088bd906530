package com.didi.unifylogin.base.net.pojo.response;

public class GetVerifyTypesResponse extends BaseResponse {

    /** One way to verify the user. */
    public static class Data {
    }
}
