package com.didi.sdk.foundation.net.biz;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Watches the lifecycle a request was sent with: once it is destroyed, the request (by its tag)
 * is cancelled and its result is no longer delivered.
 */
public class NetRequestObserver implements DefaultLifecycleObserver {
  /** Gives the tag that the request is sent and cancelled with. */
  public interface RequestTagProvider {
    Object getTag();
  }

  private final Lifecycle lifecycle;
  private final RequestTagProvider tagProvider;
  private volatile boolean destroyed;

  public NetRequestObserver(Lifecycle lifecycle, RequestTagProvider tagProvider) {
    this.lifecycle = lifecycle;
    this.tagProvider = tagProvider;
  }

  public Object getTag() {
    return tagProvider == null ? null : tagProvider.getTag();
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    destroyed = true;
    lifecycle.removeObserver(this);
    NetRequestManager.getInstance().cancelRequest(getTag());
  }
}
