/*
 * Reroutes matching urls: resolveUrl swaps scheme, host and port for the configured host, and
 * withExtraHeaders adds the city id header. Both first test the url against the
 * NetDependenciesHolder dependencies and leave any other url untouched.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netdeps.NetDependencies;
import netdeps.NetDependenciesHolder;
import okhttp3.HttpUrl;

/**
 * A NetRequestClient that sends the urls the registered dependencies match to the configured
 * host (the first of the hosts, else of the backup hosts), with the city id header.
 */
public class NetNewRequestClient extends NetRequestClient {
  public NetNewRequestClient(Context context) {
    super(context);
  }

  private static boolean redirected(HttpUrl url, NetDependencies deps) {
    // Rerouting needs a parsable url, registered dependencies, an enabled config and a url match.
    return url != null && deps != null && deps.getConfigProvider().isEnabled()
        && deps.getUrlMatcher().matches(url);
  }

  @Override
  protected String resolveUrl(String url) {
    NetDependencies deps = NetDependenciesHolder.getDependencies();
    HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
    if (!redirected(httpUrl, deps)) {
      return url;
    }
    List<String> hosts = deps.getConfigProvider().getHosts();
    // Backup hosts are used only when the host list is empty; if both are empty, the url stays as
    // it is.
    if (hosts.isEmpty()) {
      hosts = deps.getConfigProvider().getBackupHosts();
    }
    if (hosts.isEmpty()) {
      return url;
    }
    String host = hosts.get(0);
    HttpUrl base = HttpUrl.parse(host.contains("://") ? host : httpUrl.scheme() + "://" + host);
    if (base == null) {
      return url;
    }
    return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
  }

  @Override
  protected Map<String, ?> withExtraHeaders(Map<String, ?> headers, String url) {
    NetDependencies deps = NetDependenciesHolder.getDependencies();
    if (!redirected(url == null ? null : HttpUrl.parse(url), deps)) {
      return headers;
    }
    // Copies into a new map so the caller's headers stay unchanged; the city id overwrites any
    // header with the same name.
    Map<String, Object> result = new HashMap<>();
    if (headers != null) {
      result.putAll(headers);
    }
    result.put(NetConstants.HeaderParams.CITY_ID_HEADER, deps.getIdProvider().getId());
    return result;
  }
}
