/*
 * Immutable description of one call, built through Builder and read by NetExecutor.execute, which
 * takes the url from getUrl and the params, type and thread type from the getters. build copies
 * the params, so later Builder changes don't alter a built request. The many Builder aliases all
 * end in setApi, setRequestType, setThreadType or addParam.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to one api of a server: base url, api path, method, parameters and callback thread.
 */
public final class NetRequest {
  public final String baseUrl;
  public final String api;
  public final NetRequestType requestType;
  public final ThreadType threadType;
  public final Map<String, Object> params;

  private NetRequest(Builder builder) {
    baseUrl = builder.baseUrl;
    api = builder.api;
    requestType = builder.requestType;
    threadType = builder.threadType;
    // Copied in insertion order and wrapped read-only; NetExecutor.execute copies it again before
    // adding a token.
    params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
  }

  /**
   * The base url (or the executor's when none is set) joined with the api; an api that is
   * already a full url is used as it is.
   */
  public String getUrl() {
    String path = api == null ? "" : api;
    // An api that is a full url ignores baseUrl entirely.
    if (path.startsWith("http://") || path.startsWith("https://")) {
      return path;
    }
    // A null or empty baseUrl falls back to the user's base url through NetExecutor.getBaseUrl.
    String base = baseUrl == null || baseUrl.isEmpty() ? NetExecutor.getBaseUrl(null) : baseUrl;
    // Joins with a single slash: base "b/" with path "/p" and base "b" with path "p" both give
    // "b/p". "b/" with "p", "b" with "/p", and an empty base or path are simply concatenated.
    if (base.endsWith("/") && path.startsWith("/")) {
      return base + path.substring(1);
    }
    if (!base.isEmpty() && !base.endsWith("/") && !path.isEmpty() && !path.startsWith("/")) {
      return base + "/" + path;
    }
    return base + path;
  }

  public NetRequestType getRequestType() {
    return requestType;
  }

  public ThreadType getThreadType() {
    return threadType;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public static class Builder {
    private String baseUrl;
    private String api;
    private NetRequestType requestType = NetRequestType.getDefault();
    /**
     * Callbacks go to the main thread unless setThreadType says otherwise.
     */
    private ThreadType threadType = ThreadType.MAIN;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder baseUrl(String baseUrl) {
      return setBaseUrl(baseUrl);
    }

    public Builder setApi(String api) {
      this.api = api;
      return this;
    }

    public Builder setPath(String path) {
      return setApi(path);
    }

    public Builder path(String path) {
      return setApi(path);
    }

    public Builder url(String url) {
      return setApi(url);
    }

    /**
     * setMethod and method(String) set the api path; the HTTP method is set by
     * method(NetRequestType), requestType, setRequestType or setPost.
     */
    public Builder setMethod(String method) {
      return setApi(method);
    }

    public Builder method(String method) {
      return setApi(method);
    }

    public Builder method(NetRequestType requestType) {
      return setRequestType(requestType);
    }

    public Builder requestType(NetRequestType requestType) {
      return setRequestType(requestType);
    }

    public Builder setRequestType(NetRequestType requestType) {
      this.requestType = requestType;
      return this;
    }

    public Builder setPost(boolean post) {
      // false selects GET explicitly, not the default type.
      return setRequestType(post ? NetRequestType.POST : NetRequestType.GET);
    }

    public Builder setThreadType(ThreadType threadType) {
      this.threadType = threadType;
      return this;
    }

    public Builder setToken(String token) {
      return addParam(NetConstants.CommonParams.TOKEN, token);
    }

    public Builder token(String token) {
      return setToken(token);
    }

    public Builder cityName(String cityName) {
      return addParam("city_name", cityName);
    }

    /** A null key or value is dropped. */
    public Builder addParam(String key, Object value) {
      // A null value is dropped rather than stored, so addParam(key, null) leaves an earlier value
      // for key in place; a non-null value replaces it.
      if (key != null && value != null) {
        params.put(key, value);
      }
      return this;
    }

    public Builder param(String key, Object value) {
      return addParam(key, value);
    }

    public Builder addParams(Map<String, ?> map) {
      if (map != null) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
          // Each entry goes through addParam, so null keys and values in the map are dropped too.
          addParam(e.getKey(), e.getValue());
        }
      }
      return this;
    }

    public Builder params(Map<String, ?> map) {
      return addParams(map);
    }

    public NetRequest build() {
      return new NetRequest(this);
    }
  }
}
