package com.didichuxing.foundation.rpc;

import android.content.Context;

/**
 * Another name of RpcServiceFactory.
 */
public class fortyfivepplnlqov extends RpcServiceFactory {
  public fortyfivepplnlqov(Context context) {
    super(context);
  }

  public <T extends RpcService> T fortyfiveuvwku(Class<T> service, String baseUrl) {
    return fortyfivenovnblek(service, baseUrl);
  }
}
