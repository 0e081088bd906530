package com.didi.sdk.foundation.storage;

/**
 * A named key-value storage of the storage module.
 */
public interface Storage {
  /** Told whether an asynchronous commit of the storage was written. */
  interface Callback {
    void onCommit(boolean success);
  }
}
