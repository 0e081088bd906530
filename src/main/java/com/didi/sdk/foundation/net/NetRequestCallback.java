package com.didi.sdk.foundation.net;

/**
 * Result of a request: the parsed answer, or the transport error.
 */
public interface NetRequestCallback<T> {
  void onReceiveResponse(String callbackId, T response);

  void onReceiveError(String callbackId, BaseNetResponse response);
}
