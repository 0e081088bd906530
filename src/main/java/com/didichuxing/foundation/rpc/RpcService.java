package com.didichuxing.foundation.rpc;

import java.io.IOException;

/**
 * Marks an interface whose methods RpcServiceFactory turns into HTTP calls.
 */
public interface RpcService {
  /** Result of one call, delivered on the thread its @TargetThread names. */
  interface Callback<T> {
    void onSuccess(T value);

    void onFailure(IOException e);
  }
}
