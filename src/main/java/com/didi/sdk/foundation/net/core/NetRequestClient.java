/*
 * Base client: send rewrites the url through resolveUrl, adds headers through withExtraHeaders,
 * builds the request with NetExecutor, tags it with the callback's tag and enqueues it. Subclasses
 * override the two hooks, which here return their input.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetExecutor;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Request;

/**
 * Sends the requests of NetRequestManager over the shared OkHttp client.
 */
public class NetRequestClient {
  protected final Context context;

  public NetRequestClient(Context context) {
    this.context = context;
  }

  /** Returns the started call, or null (after onReceiveError) for an invalid url. */
  public <T> Object send(NetRequestType type, String url, Map<String, ?> headers,
                         Map<String, ?> body, CommonRequestCallback<T> callback) {
    String target = resolveUrl(url);
    // Extra headers are chosen from the original url, not the resolved one. The callback must be
    // non-null, because it is read without a check.
    Request request = NetExecutor.buildRequest(type, target, withExtraHeaders(headers, url), body);
    if (request == null) {
      NetExecutor.deliverError(url, callback, callback.getThreadType(), "Illegal url: " + url);
      return null;
    }
    // This tag is what cancel(tag) compares against.
    request = request.newBuilder().tag(callback.getTag()).build();
    return NetExecutor.enqueue(request, url, callback.getThreadType(), callback.getResponseType(), callback);
  }

  protected String resolveUrl(String url) {
    return url;
  }

  protected Map<String, ?> withExtraHeaders(Map<String, ?> headers, String url) {
    return headers;
  }

  /** Cancels the queued and running calls whose request carries the tag. */
  public void cancel(Object tag) {
    // A null tag cancels nothing, so untagged requests can't be cancelled this way.
    if (tag == null) {
      return;
    }
    Dispatcher dispatcher = NetExecutor.client().dispatcher();
    for (Call call : dispatcher.queuedCalls()) {
      if (tag.equals(call.request().tag())) {
        call.cancel();
      }
    }
    for (Call call : dispatcher.runningCalls()) {
      if (tag.equals(call.request().tag())) {
        call.cancel();
      }
    }
  }
}
