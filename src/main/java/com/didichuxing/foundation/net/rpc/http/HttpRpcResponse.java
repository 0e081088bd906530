package com.didichuxing.foundation.net.rpc.http;

/**
 * An HTTP answer of an rpc call: status code and body text.
 */
public class HttpRpcResponse {
  private final int status;
  private final String body;

  public HttpRpcResponse(int status, String body) {
    this.status = status;
    this.body = body;
  }

  public int getStatus() {
    return status;
  }

  public String getBody() {
    return body;
  }
}
