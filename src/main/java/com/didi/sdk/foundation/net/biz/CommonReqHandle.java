/*
 * Builds a request's headers and body from the init callback's request config, reached through
 * NetRequestManager; with no callback or config, both start empty.
 */
package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers and body of a NetRequestManager request: the init config's common headers and
 * parameters, then the request's own parameters (which win).
 */
public final class CommonReqHandle {
  private CommonReqHandle() {
  }

  private static INetRequestConfig config() {
    NetInitCallBack callBack = NetRequestManager.getInstance().getInitCallback();
    return callBack == null ? null : callBack.getConfig();
  }

  /**
   * Returns a new map on each call, so callers can add to it without touching the config.
   */
  public static Map<String, String> getHeaders(String url) {
    Map<String, String> headers = new HashMap<>();
    INetRequestConfig config = config();
    if (config != null && config.getCommonHeaders() != null) {
      headers.putAll(config.getCommonHeaders());
    }
    return headers;
  }

  public static Map<String, Object> getBody(NetParam param, String url) {
    // Insertion order is kept: common params come first, then the request's. A request key that is
    // already present keeps its place but takes the new value. Nulls are skipped, so {a=1,b=2}
    // plus {b=3,c=null} gives {a=1,b=3}.
    Map<String, Object> body = new LinkedHashMap<>();
    INetRequestConfig config = config();
    if (config != null && config.getCommonParams() != null) {
      for (Map.Entry<String, Object> e : config.getCommonParams().entrySet()) {
        if (e.getValue() != null) {
          body.put(e.getKey(), e.getValue());
        }
      }
    }
    for (Map.Entry<String, Object> e : param.getParams().entrySet()) {
      if (e.getValue() != null) {
        body.put(e.getKey(), e.getValue());
      }
    }
    return body;
  }
}
