package com.didi.sdk.foundation.net;

/**
 * Common fields of every server answer; errno 0 means success.
 */
public class BaseNetResponse {
  public int errno;
  public String errmsg;

  public BaseNetResponse() {
  }

  public BaseNetResponse(int errno, String errmsg) {
    this.errno = errno;
    this.errmsg = errmsg;
  }

  public boolean isSuccess() {
    return errno == NetConstants.ErrorNo.SUCCESS_CODE;
  }
}
