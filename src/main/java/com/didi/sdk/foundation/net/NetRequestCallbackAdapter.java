package com.didi.sdk.foundation.net;

/**
 * A NetRequestCallback whose methods do nothing; override the ones needed.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {
  @Override
  public void onReceiveResponse(String callbackId, T response) {
  }

  @Override
  public void onReceiveError(String callbackId, BaseNetResponse response) {
  }
}
