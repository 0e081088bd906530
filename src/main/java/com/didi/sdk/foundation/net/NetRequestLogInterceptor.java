/*
 * Times each call through the OkHttp chain and writes one debug line with method, url, status code
 * and milliseconds; init() registers the one shared instance with NetExecutor.
 */
package com.didi.sdk.foundation.net;

import android.util.Log;

import java.io.IOException;

import netlog.LogConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, url, status and time when the log level lets debug messages through.
 */
public final class NetRequestLogInterceptor implements Interceptor {
  private static final NetRequestLogInterceptor INSTANCE = new NetRequestLogInterceptor();

  public static void init() {
    NetExecutor.addInterceptor(INSTANCE);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // Below debug level the request passes through with no timing.
    if (!LogConfig.isLoggable(Log.DEBUG)) {
      return chain.proceed(request);
    }
    long start = System.currentTimeMillis();
    // The time covers the rest of the chain, and nothing is logged if proceed throws. For example,
    // 1000 to 1250 ms gives "GET <url> -> 200 (250 ms)".
    Response response = chain.proceed(request);
    NetSpiDepsApi.logDebug(request.method() + " " + request.url() + " -> " + response.code()
        + " (" + (System.currentTimeMillis() - start) + " ms)");
    return response;
  }
}
