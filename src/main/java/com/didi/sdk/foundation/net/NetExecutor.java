/*
 * Turns requests into OkHttp calls. execute adds the session token and resolves the url, send
 * builds the HTTP request, enqueue runs it on the shared client, and parse converts the body to
 * the type the callback declares. With a callback, every path, whether a bad url, an HTTP error,
 * an IO failure or a body that cannot be parsed, ends in one onReceiveResponse or onReceiveError,
 * run on the main thread unless the thread type is WORKER. The shared client is built lazily from
 * the interceptor list and rebuilt after addInterceptor.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends NetRequests over HTTP and hands the parsed answer to the callback on its thread.
 * The default server is the user's base url (the host setting, system property "net.base.url").
 */
public class NetExecutor {
  /**
   * The errno of every error this class creates, whatever its cause.
   */
  public static final int ERRNO_NETWORK = -1;
  /**
   * The shared instance has no session, so it adds no token.
   */
  private static final NetExecutor INSTANCE = new NetExecutor(null);
  private static final Gson GSON = new Gson();
  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
  /**
   * Volatile so the unlocked read in client() sees either a fully built client or null.
   */
  private static volatile OkHttpClient sClient;

  private final String session;

  private NetExecutor(String session) {
    this.session = session;
  }

  public static NetExecutor getInstance() {
    return INSTANCE;
  }

  /** An executor that sends the given session as the token of each request. */
  public static NetExecutor getInstance(String session) {
    // A new executor on each call; nothing is cached per session.
    return new NetExecutor(session);
  }

  /** The given base url when it is an http(s) url, else the user's base url. */
  public static String getBaseUrl(String baseUrl) {
    // Anything else, such as null or "v1/", gives the user's base url instead.
    if (baseUrl != null && (baseUrl.startsWith("http://") || baseUrl.startsWith("https://"))) {
      return baseUrl;
    }
    return UserInfo.getInstance().getBaseUrl();
  }

  public static OkHttpClient client() {
    OkHttpClient client = sClient;
    if (client == null) {
      synchronized (NetExecutor.class) {
        // Read again under the lock so two threads that both saw null don't each build a client.
        client = sClient;
        if (client == null) {
          OkHttpClient.Builder builder = new OkHttpClient.Builder()
              .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
          for (Interceptor interceptor : INTERCEPTORS) {
            builder.addInterceptor(interceptor);
          }
          // The client takes only the interceptors present now; later ones rely on the reset in
          // addInterceptor.
          client = builder.build();
          sClient = client;
        }
      }
    }
    return client;
  }

  /** Adds an interceptor to every later request; the shared client is rebuilt. */
  public static synchronized void addInterceptor(Interceptor interceptor) {
    // Adding the same interceptor twice is ignored and keeps the current client.
    if (!INTERCEPTORS.contains(interceptor)) {
      INTERCEPTORS.add(interceptor);
      // The next client() builds a new client with every interceptor; calls already started keep
      // the old one.
      sClient = null;
    }
  }

  public String getSession() {
    return session;
  }

  public <T> Object send(NetRequest request, NetRequestCallback<T> callback) {
    return execute(request, callback);
  }

  /**
   * Returns the started call, or null (after onReceiveError) when the url is not valid.
   */
  public <T> Object execute(NetRequest request, NetRequestCallback<T> callback) {
    Map<String, Object> params = request.getParams();
    // A token param already in the request wins over the session.
    if (session != null && !params.containsKey(NetConstants.CommonParams.TOKEN)) {
      // Copied because NetRequest exposes its params as a read-only map.
      params = new java.util.LinkedHashMap<>(params);
      params.put(NetConstants.CommonParams.TOKEN, session);
    }
    return send(request.getRequestType(), request.getUrl(), null, params, request.getThreadType(), callback);
  }

  /** Sends the param to its path and query, with its parameters, callback thread and type. */
  public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
    if (param == null || param.isPathEmpty()) {
      // With no param there is no thread type to read, so the error goes to the main thread.
      deliverError("", callback, param == null ? ThreadType.MAIN : param.getThreadType(), "Empty path");
      return null;
    }
    String url = NetRequestManager.getInstance().buildUrl(param);
    return send(param.getRequestType(), url, null, param.getParams(), param.getThreadType(), callback);
  }

  /** Builds the HTTP request: GET puts the params in the query, POST in a form, POST_JSON in JSON. */
  public static Request buildRequest(NetRequestType type, String url, Map<String, ?> headers,
                                     Map<String, ?> params) {
    // A null or unparsable url gives null, which send turns into an "Illegal url" error.
    HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
    if (httpUrl == null) {
      return null;
    }
    Request.Builder builder = new Request.Builder();
    if (headers != null) {
      for (Map.Entry<String, ?> e : headers.entrySet()) {
        // Headers with a null name or value are skipped.
        if (e.getKey() != null && e.getValue() != null) {
          builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
        }
      }
    }
    if (type == NetRequestType.GET) {
      HttpUrl.Builder ub = httpUrl.newBuilder();
      if (params != null) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
          // Values go through String.valueOf, so a null value becomes the text "null".
          ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
      }
      return builder.url(ub.build()).get().build();
    }
    RequestBody body;
    // Every type other than GET and POST_JSON is sent as a form POST.
    if (type == NetRequestType.POST_JSON) {
      body = RequestBody.create(JSON, GSON.toJson(params));
    } else {
      FormBody.Builder fb = new FormBody.Builder();
      if (params != null) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
          fb.add(e.getKey(), String.valueOf(e.getValue()));
        }
      }
      body = fb.build();
    }
    return builder.url(httpUrl).post(body).build();
  }

  public static <T> Call send(NetRequestType type, String url, Map<String, ?> headers,
                              Map<String, ?> params, ThreadType threadType,
                              NetRequestCallback<T> callback) {
    Request request = buildRequest(type, url, headers, params);
    if (request == null) {
      deliverError(url, callback, threadType, "Illegal url: " + url);
      return null;
    }
    // Without a callback the body is still parsed, as BaseNetResponse, but the result goes
    // nowhere.
    return enqueue(request, url, threadType, callback == null ? BaseNetResponse.class
        : responseType(callback.getClass()), callback);
  }

  /** Starts the call; the body is read as type (String: the text itself, else JSON). */
  public static <T> Call enqueue(Request request, final String callbackId, final ThreadType threadType,
                                 final Type type, final NetRequestCallback<T> callback) {
    Call call = client().newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        deliverError(callbackId, callback, threadType, String.valueOf(e.getMessage()));
      }

      @Override
      public void onResponse(Call call, Response response) {
        final T value;
        try {
          // A non-2xx status is reported as "HTTP <code>" without the body being read.
          if (!response.isSuccessful()) {
            deliverError(callbackId, callback, threadType, "HTTP " + response.code());
            return;
          }
          String body = response.body() == null ? "" : response.body().string();
          value = parse(body, type);
        } catch (Exception e) {
          deliverError(callbackId, callback, threadType, String.valueOf(e.getMessage()));
          return;
        } finally {
          // Runs on every path, the early returns included, so the response is always closed.
          response.close();
        }
        if (callback != null) {
          // Kept outside the try, so an exception thrown by onReceiveResponse on a WORKER thread
          // is not turned into a second, error callback.
          deliver(threadType, () -> callback.onReceiveResponse(callbackId, value));
        }
      }
    });
    return call;
  }

  @SuppressWarnings("unchecked")
  static <T> T parse(String body, Type type) {
    // String callbacks get the raw body, an empty one included, with no JSON parsing.
    if (type == String.class) {
      return (T) body;
    }
    // Gson gives null for an empty body, so "" ends in an IllegalStateException, which reaches
    // onReceiveError as "Empty response".
    T value = GSON.fromJson(body, type);
    if (value == null) {
      throw new IllegalStateException("Empty response");
    }
    return value;
  }

  /** The T of NetRequestCallback<T> that the callback's class declares, else BaseNetResponse. */
  public static Type responseType(Class<?> cls) {
    // Walks up the class chain and checks each class's interfaces before its superclass, so
    // NetRequestCallback works whether it is implemented or extended. An anonymous
    // NetRequestCallback<Foo> yields Foo, and a class that declares no usable argument falls
    // through to BaseNetResponse.
    for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Type t : c.getGenericInterfaces()) {
        Type r = argumentOf(t);
        if (r != null) {
          return r;
        }
      }
      Type r = argumentOf(c.getGenericSuperclass());
      if (r != null) {
        return r;
      }
    }
    return BaseNetResponse.class;
  }

  private static Type argumentOf(Type t) {
    if (t instanceof ParameterizedType) {
      ParameterizedType p = (ParameterizedType) t;
      Type raw = p.getRawType();
      if (raw instanceof Class && NetRequestCallback.class.isAssignableFrom((Class<?>) raw)) {
        Type arg = p.getActualTypeArguments()[0];
        // A type variable such as T gives nothing to parse into, so null is returned and the
        // search goes on.
        if (arg instanceof Class || arg instanceof ParameterizedType) {
          return arg;
        }
      }
    }
    return null;
  }

  public static void deliverError(final String callbackId, final NetRequestCallback<?> callback,
                           ThreadType threadType, String msg) {
    if (callback != null) {
      final BaseNetResponse error = new BaseNetResponse(ERRNO_NETWORK, msg);
      deliver(threadType, () -> callback.onReceiveError(callbackId, error));
    }
  }

  static void deliver(ThreadType threadType, Runnable r) {
    // WORKER runs the callback on the current thread: OkHttp's callback thread after a response,
    // or the caller's own thread when send fails before the call is enqueued. Every other thread
    // type posts to the main looper.
    if (threadType == ThreadType.WORKER) {
      r.run();
    } else {
      MAIN.post(r);
    }
  }
}
