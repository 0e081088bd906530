package com.didi.sdk.foundation.net.core;

/**
 * HTTP method and body encoding of a request.
 */
public enum NetRequestType {
  GET,
  POST,
  POST_JSON;

  public static NetRequestType getDefault() {
    return POST;
  }
}
