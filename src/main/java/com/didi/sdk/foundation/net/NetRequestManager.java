/*
 * Singleton entry point that owns two request clients and the settings they read. init() must run
 * first. It stores the NetInitCallBack, sets the log level, always creates the NetRequestClient,
 * and creates the NetNewRequestClient only when the callback supplies a new-request config. Until
 * init() runs, sendRequest, sendRequestWithLifecycle and cancelRequest log and return null or do
 * nothing. Each send checks the NetParam and builds the URL by concatenating path and query. It
 * asks CommonReqHandle for headers and body from that same URL, wraps the caller's callback for
 * thread delivery, and returns whatever the client's send returns.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.biz.NetKVStorage;
import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetNewRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import java.util.ArrayList;
import java.util.List;

import netconfig.NetConfigProvider;

import netdeps.NetDependencies;
import netdeps.NetDependenciesHolder;

import netlog.LogConfig;

import netprovider.IdProvider;
import netprovider.UrlMatcher;

import okhttp3.HttpUrl;

/**
 * Entry point for sending network requests.
 */
public final class NetRequestManager {
  /**
   * Stays null until init(). The send and cancel paths check for null before each use.
   */
  public NetRequestClient requestClient = null;
  /**
   * Remains null, and sendNewRequest refuses to send, whenever the callback's
   * getNewRequestConfig() is null.
   */
  public NetNewRequestClient newRequestClient = null;
  /**
   * The instance is created eagerly. isConfigReady and isIdcEnabled read the callback through
   * getInstance(), not through this.
   */
  public static final NetRequestManager INSTANCE = new NetRequestManager();
  public NetInitCallBack initCallback;
  public NetDependencies dependencies;
  
  public final NetKVStorage kvStorage = new NetKVStorage();

  public static NetRequestManager getInstance() {
    return INSTANCE;
  }

  /**
   * The dependencies object is built and registered with NetDependenciesHolder only the first time
   * a new-request config is present, and later calls reuse it. Its methods call getInitCallback()
   * each time, so they always see the most recently stored callback.
   */
  public final void initNewClient(NetInitCallBack callback) {
    if (callback.getNewRequestConfig() == null) {
      newRequestClient = null;
    } else {
      if (dependencies == null) {
        dependencies = createDependencies();
        NetDependenciesHolder.setDependencies(dependencies);
      }
      newRequestClient = new NetNewRequestClient(callback.getAppContext());
    }
  }

  /**
   * True only when init() has stored a callback and that callback's getConfig() is non-null.
   */
  public boolean isConfigReady() {
    return getInstance().getInitCallback() != null
        && (getInstance().getInitCallback().getConfig() != null);
  }

  public NetKVStorage getKvStorage() {
    return kvStorage;
  }

  /**
   * This switches a flag on the shared BackgroundNetInterceptor.INSTANCE, so it affects every user
   * of that interceptor, not just this manager.
   */
  public void enableBackgroundInterceptor() {
    BackgroundNetInterceptor.INSTANCE.setEnabled(true);
  }

  public void disableBackgroundInterceptor() {
    BackgroundNetInterceptor.INSTANCE.setEnabled(false);
  }

  /**
   * Cancels the requests carrying the given tag on the request client.
   */
  public void cancelRequest(Object tag) {
    // Before init() there is no client to cancel on, so the call is only logged.
    if (requestClient == null) {
      NetSpiDepsApi.logDebug("Client not init！！！");
      return;
    }
    requestClient.cancel(tag);
  }

  /**
   * Synchronized so that concurrent calls cannot interleave their field writes. The callback is
   * stored before initNewClient, because the dependencies' methods read it back through
   * getInitCallback(). Debuggable builds pass log level 3 and others pass 8. Calling init again
   * replaces both clients.
   */
  public synchronized void init(@NonNull NetInitCallBack callback) {
    this.initCallback = callback;

    LogConfig.setLogLevel(callback.isDebuggable() ? 3 : 8);

    requestClient = new NetRequestClient(callback.getAppContext());

    initNewClient(callback);

    NetRequestLogInterceptor.init();
  }

  @Nullable
  public NetInitCallBack getInitCallback() {
    return initCallback;
  }

  /**
   * Returns false when there is no callback yet or the callback has no IDC config. Otherwise the
   * result comes from the config.
   */
  public boolean isIdcEnabled() {
    if (getInstance().getInitCallback() == null) {
      return false;
    }

    INetIDCConfig config = getInstance().getInitCallback().getIdcConfig();
    if (config == null) {
      return false;
    }

    return config.isIdcEnabled();
  }

  /**
   * Sends through the new client. No lifecycle observer is attached here, and only the callback
   * and thread type are given to the wrapper, so the trace id is not passed on. It returns null
   * when the new client is absent or the param is rejected.
   */
  public <T> Object sendNewRequest(NetParam param, NetRequestCallback<T> callback) {
    if (newRequestClient == null) {
      NetSpiDepsApi.logDebug("Unsupported New Client！！！");
      return null;
    }
    // A null param is logged with an empty query string.
    if (param == null || param.isPathEmpty()) {
      NetSpiDepsApi.logDebug("Illegal request NetParam was found: " + (param == null ? "" : param.getQuery()));
      return null;
    }

    // The URL is built once and reused for the request, its headers and its body, so all three see
    // the same value.
    String url = buildUrl(param);

    return newRequestClient.send(
            param.getRequestType(),
            url,
            CommonReqHandle.getHeaders(url),
            CommonReqHandle.getBody(param, url),
            CommonRequestCallback.wrap(callback, param.getThreadType())
    );
  }

  public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
    //此处没有生命周期检测 依旧能使用
    return sendRequestWithLifecycle(null, param, callback);
  }

  public <T> Object sendRequestWithLifecycle(@Nullable final Lifecycle lifecycle,
                                             final NetParam param,
                                             final NetRequestCallback<T> callback) {
    if (requestClient == null) {
      NetSpiDepsApi.logDebug("Client not init！！！");
      return null;
    }

    if (param == null || param.isPathEmpty()) {
      NetSpiDepsApi.logDebug("Illegal request NetParam was found: " + (param == null ? "" : param.getQuery()));
      return null;
    }
    NetRequestObserver requestObserver = null;
    // With a lifecycle, an observer built from it and the param is registered before sending. The
    // same observer is also handed to the callback wrapper, along with the trace id.
    if(lifecycle != null){
      requestObserver = new NetRequestObserver(lifecycle,param);
      lifecycle.addObserver(requestObserver);
    }
    String url = buildUrl(param);
    return requestClient.send(
        param.getRequestType(),
        url,
        CommonReqHandle.getHeaders(url),
        CommonReqHandle.getBody(param, url),
        CommonRequestCallback.wrap(callback, param.getThreadType(),param.getTraceId(), requestObserver)
    );
  }

  /**
   * Path and query are joined with no separator. For example, "/gw/" and "order/list" give
   * "/gw/order/list", but "/gw" and "list" give "/gwlist". A null or empty query yields the path
   * alone.
   */
  public final String buildUrl(@NonNull NetParam param) {
    return param.getPath() + (TextUtils.isEmpty(param.getQuery()) ? "" : param.getQuery());
  }

  /**
   * Each method below reads getInitCallback() at call time, so they rely on init() having stored a
   * callback first.
   */
  public final NetDependencies createDependencies() {
    return new NetDependencies() {
      @Override
      public Context getContext() {
        return getInitCallback().getAppContext();
      }

      @Override
      public NetConfigProvider getConfigProvider() {
        return new NetConfigProvider() {
          // Returns an empty list instead of null when either the config or its host list is
          // missing. getBackupHosts applies the same rule.
          @NonNull @Override public List<String> getHosts() {
            INetNewRequestConfig config = getInitCallback().getNewRequestConfig();
            return config == null ? new ArrayList<String>()
                    : (config.getHosts() == null ? new ArrayList<String>()
                    : config.getHosts());
          }

          @NonNull @Override public List<String> getBackupHosts() {
            INetNewRequestConfig config = getInitCallback().getNewRequestConfig();
            return config == null ? new ArrayList<String>()
                    : (config.getBackupHosts() == null ? new ArrayList<String>()
                    : config.getBackupHosts());
          }

          // A missing config counts as disabled. getUrl and getUid return "" in the same case.
          @Override public boolean isEnabled() {
            return getInitCallback().getNewRequestConfig() == null
                    ? false : getInitCallback().getNewRequestConfig().isEnabled();
          }

          @Override public String getUrl() {
            return getInitCallback().getNewRequestConfig() == null
                    ? "" : getInitCallback().getNewRequestConfig().getUrl();
          }

          @Override public String getUid() {
            return getInitCallback().getNewRequestConfig() == null
                    ? "" : getInitCallback().getNewRequestConfig().getUid();
          }
        };
      }

      @Override
      public UrlMatcher getUrlMatcher() {
        return new UrlMatcher() {
          // A null url does not match. Otherwise the URL's full string form is passed to the
          // config's matchesUrl.
          @Override
          public boolean matches(HttpUrl url) {
            return url != null
                    && getInitCallback().getNewRequestConfig().matchesUrl(url.url().toString());
          }
        };
      }

      @Override
      public IdProvider getIdProvider() {
        return new IdProvider() {
          @Override
          public int getId() {
            // The id is the city id taken from the current new-request config.
            return getInitCallback().getNewRequestConfig().getCityId();
          }
        };
      }
    };
  }

  // Replaces the scheme of the url with https, or prepends it when there is none.
  public static String toHttpsUrl(String url){
    // Null and "" both give "".
    if(TextUtils.isEmpty(url)) {
      return "";
    }

    int index = url.indexOf("://");
    if(index >= 0) {
      url = String.format("%s://%s", "https", url.substring(index + 3));
    } else {
      url = String.format("%s://%s", "https", url);
    }

    return url;
  }
}
