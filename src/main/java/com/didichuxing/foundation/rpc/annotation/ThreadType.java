package com.didichuxing.foundation.rpc.annotation;

/**
 * The thread a callback is delivered on.
 */
public enum ThreadType {
  MAIN,
  WORKER
}
