package com.didi.sdk.foundation.net;

import okhttp3.Call;

/**
 * Cancels requests by what the send methods returned (the call), or by the tag they carry.
 */
public final class HttpRequestManager {
  private static final HttpRequestManager INSTANCE = new HttpRequestManager();

  public static HttpRequestManager getInstance() {
    return INSTANCE;
  }

  public void cancel(Object request) {
    if (request instanceof Call) {
      ((Call) request).cancel();
    } else if (request != null) {
      NetRequestManager.getInstance().cancelRequest(request);
    }
  }
}
