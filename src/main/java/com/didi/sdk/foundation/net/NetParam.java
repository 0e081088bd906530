/*
 * Describes one request as an immutable value: request type, path, query, parameters and delivery
 * options such as retry, cache, proxy, callback thread and trace id. Values are collected in the
 * mutable Builder, and build() snapshots them into a NetParam. toBuilder() and clone() go the
 * other way and copy a NetParam back into a fresh Builder. The only mutable state on a built
 * NetParam is the public tag. getTag() hands that tag out as the
 * NetRequestObserver.RequestTagProvider, and the builder copy never carries it.
 */
package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Request description: request type, path, query, parameters and delivery options.
 */
public final class NetParam implements Cloneable, NetRequestObserver.RequestTagProvider {
  /**
   * Every field except tag is final and is set once from a Builder in the constructor.
   */
  public final NetRequestType requestType;
  public final String path;
  public final String query;
  /**
   * Calling put or remove on this map throws UnsupportedOperationException. Its entries can only
   * come from the Builder's addExtra, addExtras, setParams or copy constructor.
   */
  public final Map<String, Object> params;
  public final boolean shouldRetry;
  public final boolean useCache;
  public final boolean useProxy;
  public final ThreadType threadType;
  @Nullable
  public final String traceId;

  /**
   * The tag is the only non-final field and is not copied by Builder(NetParam). A NetParam made by
   * clone() or toBuilder().build() therefore starts with a null tag.
   */
  public Object tag;

  /**
   * A new Builder defaults to retry on, cache on, proxy off and delivery on ThreadType.MAIN. It
   * has no query and no trace id.
   */
  public static class Builder {
    public NetRequestType requestType = NetRequestType.getDefault();
    /**
     * The default request type and path are fetched each time a Builder is constructed, not once
     * per class.
     */
    public String path = NetSpiDepsApi.getDefaultPath();
    public String query;
    /**
     * The extras map only grows. No Builder method removes an entry, and a later put with the same
     * key overwrites the earlier value.
     */
    public final Map<String, Object> extras = new HashMap<>();
    public boolean shouldRetry = true;
    public boolean useCache = true;
    public boolean useProxy = false;
    public ThreadType threadType = ThreadType.MAIN;
    public String traceId;

    public Builder() {
    }

    /**
     * Copies every field except tag. Extras are copied with putAll into this Builder's own
     * HashMap, so adding to them does not touch the source's unmodifiable params.
     */
    public Builder(NetParam param) {
      requestType = param.requestType;
      path = param.path;
      query = param.query;
      shouldRetry = param.shouldRetry;
      useCache = param.useCache;
      useProxy = param.useProxy;

      extras.putAll(param.params);
      threadType = param.threadType;
      traceId = param.traceId;
    }

    public Builder setPath(String path) {
      this.path = path;
      return this;
    }

    /**
     * setHost, baseUrl and setPath all write the same path field, so whichever is called last
     * wins.
     */
    public Builder setHost(String host) {
      return setPath(host);
    }

    public Builder baseUrl(String baseUrl) {
      return setPath(baseUrl);
    }

    public Builder apiName(String apiName) {
      return setQuery(apiName);
    }

    /**
     * setParams merges into the existing extras rather than replacing them, and it skips a null or
     * empty map.
     */
    public Builder setParams(Map<String, Object> params) {
      return addExtras(params);
    }

    public Builder threadType(ThreadType threadType) {
      return setThreadType(threadType);
    }

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setUseCache(boolean useCache) {
      this.useCache = useCache;
      return this;
    }

    public Builder setUseProxy(boolean useProxy) {
      this.useProxy = useProxy;
      return this;
    }

    /**
     * Unlike addExtra, this does not filter entries. A null value or the string "null" inside the
     * map is stored as is.
     */
    public Builder addExtras(Map<String, Object> extras) {
      if (extras != null && !extras.isEmpty()) {
        this.extras.putAll(extras);
      }
      return this;
    }

    public Builder addExtra(String key, Object value) {
      // An entry is kept only if the key is non-null and not blank after trimming, and the value
      // is non-null and is neither "" nor "null". For example, ("n", 0) is stored, while ("city",
      // "null") and (" ", 1) are dropped. The key is stored untrimmed, so " a " stays " a ".
      if (key != null && key.trim().length() > 0 && value != null && !"".equals(value) && !"null".equals(value)) {
        extras.put(key, value);
      }
      return this;
    }

    public Builder setRequestType(NetRequestType requestType) {
      this.requestType = requestType;
      return this;
    }

    public Builder setShouldRetry(boolean shouldRetry) {
      this.shouldRetry = shouldRetry;
      return this;
    }

    public Builder setThreadType(ThreadType threadType) {
      this.threadType = threadType;
      return this;
    }

    public Builder setTraceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    /**
     * Each call produces a separate snapshot. Extras added to the Builder afterwards affect only
     * later build() calls.
     */
    public NetParam build() {
      return new NetParam(this);
    }
  }

  public NetParam(Builder builder) {
    requestType = builder.requestType;
    path = builder.path;
    query = builder.query;

    // This is a read-only view of a copy of builder.extras. Adding extras to the same Builder
    // after build() does not change this map.
    params = Collections.unmodifiableMap(new HashMap<>(builder.extras));
    shouldRetry = builder.shouldRetry;
    useCache = builder.useCache;
    useProxy = builder.useProxy;
    threadType = builder.threadType;
    traceId = builder.traceId;
  }

  public NetRequestType getRequestType() {
    return requestType;
  }

  /**
   * TextUtils.isEmpty treats null and "" as empty, but a path of spaces counts as non-empty.
   * NetRequestManager refuses to send a request whose path is empty.
   */
  public boolean isPathEmpty() {
    return TextUtils.isEmpty(path);
  }

  public String getPath() {
    return path;
  }

  public Map<String, Object> getParams() {
    return params;
  }

  public String getQuery() {
    return query;
  }

  public boolean getShouldRetry() {
    return shouldRetry;
  }

  public boolean getUseCache() {
    return useCache;
  }

  public boolean getUseProxy() {
    return useProxy;
  }


  /**
   * Does not use Object.clone. It rebuilds the value through a Builder, so params is a new copy
   * and tag is null.
   */
  @Override
  public NetParam clone(){
    return toBuilder().build();
  }

  public Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public Object getTag() {
    return tag;
  }

  public ThreadType getThreadType() {
    return threadType;
  }

  @Nullable
  public String getTraceId() {
    return traceId;
  }
}
