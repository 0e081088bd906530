package com.didichuxing.foundation.rpc;

/**
 * Another name of RpcService, with its callback.
 */
public interface fortyfivececbrmxut extends RpcService {
  interface fortyfiveuvwku_2<T> extends RpcService.Callback<T> {
  }
}
