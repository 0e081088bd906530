/*
 * Decorates a caller's NetRequestCallback for NetRequestClient. It exposes the thread type, the
 * observer's tag and the answer type the client sends with. On each result it forwards to the
 * wrapped callback, unless that callback is null or the observer reports its lifecycle destroyed.
 * A set trace id replaces the callback id the client passes in.
 */
package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetExecutor;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.lang.reflect.Type;

/**
 * Wraps a caller's callback: keeps its thread, answer type and trace id (given as the callback
 * id when set), and drops the result once the request's lifecycle is destroyed.
 */
public class CommonRequestCallback<T> implements NetRequestCallback<T> {
  private final NetRequestCallback<T> callback;
  private final ThreadType threadType;
  private final String traceId;
  private final NetRequestObserver observer;

  private CommonRequestCallback(NetRequestCallback<T> callback, ThreadType threadType,
                                String traceId, NetRequestObserver observer) {
    this.callback = callback;
    this.threadType = threadType;
    this.traceId = traceId;
    this.observer = observer;
  }

  public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType) {
    return wrap(callback, threadType, null, null);
  }

  public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType,
                                                  String traceId, NetRequestObserver observer) {
    return new CommonRequestCallback<>(callback, threadType, traceId, observer);
  }

  public ThreadType getThreadType() {
    return threadType;
  }

  public Object getTag() {
    // No observer means no tag, so NetRequestClient.cancel cannot reach the request.
    return observer == null ? null : observer.getTag();
  }

  public Type getResponseType() {
    // With no callback the answer is read as BaseNetResponse; otherwise NetExecutor derives the
    // type from the callback's runtime class.
    return callback == null ? BaseNetResponse.class : NetExecutor.responseType(callback.getClass());
  }

  private boolean dropped() {
    // Checked on every result, so a page destroyed while the request runs gets nothing even if
    // cancelling came too late.
    return callback == null || (observer != null && observer.isDestroyed());
  }

  @Override
  public void onReceiveResponse(String callbackId, T response) {
    if (!dropped()) {
      callback.onReceiveResponse(traceId != null ? traceId : callbackId, response);
    }
  }

  @Override
  public void onReceiveError(String callbackId, BaseNetResponse response) {
    if (!dropped()) {
      callback.onReceiveError(traceId != null ? traceId : callbackId, response);
    }
  }
}
