/*
 * Singleton shortcut that hands each request to the shared NetExecutor, which adds no session
 * token and returns the started call or null.
 */
package com.didi.sdk.foundation.net;

/**
 * Sends NetRequests through the default NetExecutor.
 */
public final class NetClient {
  private static final NetClient INSTANCE = new NetClient();

  public static NetClient getInstance() {
    return INSTANCE;
  }

  public <T> Object request(NetRequest request, NetRequestCallback<T> callback) {
    return NetExecutor.getInstance().execute(request, callback);
  }
}
