/*
 * Each interface method call runs through call(). Parameters are sorted by annotation into query,
 * body, callback and thread choice. The url is then built and the request enqueued on OkHttp, and
 * the answer is deserialized and passed to deliver(). The proxy returns the Call, so a caller can
 * cancel it. Serializers, deserializers and interceptors are created by reflection on each call
 * through their no-argument constructors. An unparsable url goes to the callback rather than being
 * thrown.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.fortyfiveuvwku.Serializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.Streams;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.Interception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes RpcService interfaces callable: each method becomes an HTTP call to base url + paths,
 * POST with the serialized body parameters when it has any, else GET, answered through its
 * callback. The host setting (setHost(), else system property "rpc.host"), when set, replaces the
 * scheme, host and port of every base url.
 */
public class RpcServiceFactory {
  /**
   * Shared by every service; services with a timeout or interceptor derive their client from it
   * and keep its connection pool.
   */
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  /**
   * Empty means unset; volatile so a host set on one thread applies to calls started on another.
   */
  private static volatile String sHost = "";

  protected final Context context;

  public RpcServiceFactory(Context context) {
    this.context = context;
  }

  /** Points every base url at this host; null or "" goes back to the properties. */
  public static void setHost(String host) {
    sHost = host == null ? "" : host;
  }

  @SuppressWarnings("unchecked")
  public <T extends RpcService> T newRpcService(final Class<T> service, final String baseUrl) {
    return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
        (proxy, method, args) -> {
          // Object methods such as toString() and hashCode() run on the factory itself, not as
          // HTTP calls.
          if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
          }
          // Null args, as for a method without parameters, becomes an empty array so call() can
          // loop without a check.
          return call(service, baseUrl, method, args == null ? new Object[0] : args);
        });
  }

  static String resolveBase(String baseUrl) {
    // setHost() takes precedence over the system property, and when both are empty base urls stay
    // as given.
    String setting = !sHost.isEmpty() ? sHost : System.getProperty("rpc.host", "");
    HttpUrl host = setting.isEmpty() ? null : HttpUrl.parse(setting);
    HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
    // An unparsable host setting or base url also leaves the base url unchanged.
    if (host == null || base == null) {
      return baseUrl;
    }
    // Only scheme, host and port come from the setting; the base url's path and query stay, so a
    // base path of /api keeps /api under the new host and port.
    String url = base.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    // HttpUrl adds "/" to a bare host; the paths that follow bring their own.
    return !baseUrl.endsWith("/") && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
  }

  private static String path(Path p) {
    // A missing @Path adds nothing.
    return p != null ? p.value() : "";
  }

  private static void put(Map<String, Object> map, String name, Object value) {
    // A Map under an empty name is spread into one entry per key, skipping null keys and values.
    // Any other non-null value goes in under its name, and null values are dropped. A later
    // parameter with the same name overwrites an earlier one.
    if (value instanceof Map && name.isEmpty()) {
      for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
        if (e.getKey() != null && e.getValue() != null) {
          map.put(String.valueOf(e.getKey()), e.getValue());
        }
      }
    } else if (value != null) {
      map.put(name, value);
    }
  }

  private Call call(Class<?> service, String baseUrl, Method method, Object[] args) throws Exception {
    Map<String, Object> query = new LinkedHashMap<>();
    Map<String, Object> body = new LinkedHashMap<>();
    // Kept apart from body.isEmpty(): a @BodyParameter whose value is null still makes the call a
    // POST, with an empty body.
    boolean hasBody = false;
    RpcService.Callback<Object> callback = null;
    Type responseType = Object.class;
    // Callbacks go to the main thread unless a @TargetThread parameter names another thread type.
    ThreadType thread = ThreadType.MAIN;
    Annotation[][] annotations = method.getParameterAnnotations();
    Type[] types = method.getGenericParameterTypes();
    for (int i = 0; i < args.length; i++) {
      // The callback is found by its runtime type, not by an annotation; if several are passed,
      // the last one wins.
      if (args[i] instanceof RpcService.Callback) {
        callback = (RpcService.Callback<Object>) args[i];
        if (types[i] instanceof ParameterizedType) {
          // The response type is the declared type argument, so Callback<User> deserializes into
          // User; a raw Callback leaves it as Object.
          responseType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
        }
      }
      for (Annotation a : annotations[i]) {
        if (a instanceof QueryParameter) {
          put(query, ((QueryParameter) a).value(), args[i]);
        } else if (a instanceof BodyParameter) {
          hasBody = true;
          put(body, ((BodyParameter) a).value(), args[i]);
        } else if (a instanceof TargetThread) {
          thread = ((TargetThread) a).value();
        }
      }
    }
    // Pieces are joined as plain strings, so each path must bring its own leading slash.
    String url = resolveBase(baseUrl)
        + path(service.getAnnotation(Path.class))
        + path(method.getAnnotation(Path.class));
    HttpUrl httpUrl = HttpUrl.parse(url);
    // An unparsable url is reported through the callback, and the proxy returns null instead of a
    // Call.
    if (httpUrl == null) {
      deliver(thread, callback, null, new IOException("Illegal url: " + url));
      return null;
    }
    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
    for (Map.Entry<String, Object> e : query.entrySet()) {
      // Values are added with String.valueOf() and encoded by HttpUrl, in parameter order.
      urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
    }
    Request.Builder request = new Request.Builder().url(urlBuilder.build());
    if (hasBody) {
      Serialization s = method.getAnnotation(Serialization.class);
      // @Serialization selects another serializer class, which needs a no-argument constructor.
      Class<?> cls = s != null ? s.value() : FormSerializer.class;
      Serializer<Object> serializer =
          (Serializer<Object>) cls.getDeclaredConstructor().newInstance();
      // The serializer's stream is read fully into bytes and closed before the request is built.
      request.post(RequestBody.create(MediaType.parse(serializer.contentType()), readAll(serializer.serialize(body))));
    }
    Deserialization d = method.getAnnotation(Deserialization.class);
    Class<?> dcls = d != null ? d.value() : GsonDeserializer.class;
    // A deserializer class without a no-argument constructor throws here, from the proxy call,
    // before any request is sent.
    Deserializer deserializer = (Deserializer) dcls.getDeclaredConstructor().newInstance();

    // For annotated services, client() builds a new client on every call.
    Call call = client(service).newCall(request.build());
    final RpcService.Callback<Object> cb = callback;
    final ThreadType th = thread;
    final Type type = responseType;
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call c, IOException e) {
        deliver(th, cb, null, e);
      }

      @Override
      public void onResponse(Call c, Response response) {
        try {
          // Non-2xx statuses become an IOException carrying the code, so the callback handles them
          // like network failures.
          if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
          }
          deliver(th, cb, deserializer.deserialize(response.body().byteStream(), type), null);
        } catch (IOException e) {
          deliver(th, cb, null, e);
        } catch (RuntimeException e) {
          // Parse errors such as malformed JSON surface as runtime exceptions and are wrapped, so
          // the callback only ever sees IOException.
          deliver(th, cb, null, new IOException(e));
        } finally {
          // Closing in finally releases the connection on every path.
          response.close();
        }
      }
    });
    return call;
  }

  private static OkHttpClient client(Class<?> service) throws Exception {
    Timeout t = service.getAnnotation(Timeout.class);
    Interception i = service.getAnnotation(Interception.class);
    long timeout = t != null ? t.connectTimeout() : 0;
    // Without a positive connect timeout or an @Interception, the shared client is reused as it
    // is.
    if (timeout <= 0 && i == null) {
      return CLIENT;
    }
    OkHttpClient.Builder builder = CLIENT.newBuilder();
    if (timeout > 0) {
      builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
    }
    // An @Interception class that is not an Interceptor is ignored.
    if (i != null && Interceptor.class.isAssignableFrom(i.value())) {
      builder.addInterceptor((Interceptor) i.value().getDeclaredConstructor().newInstance());
    }
    return builder.build();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The finally block closes the serializer's stream even when copying fails.
    try {
      Streams.copy(in, out);
    } finally {
      in.close();
    }
    return out.toByteArray();
  }

  private static void deliver(ThreadType thread, RpcService.Callback<Object> cb, Object value, IOException e) {
    // With no callback, the result is dropped.
    if (cb == null) {
      return;
    }
    Runnable r = () -> {
      if (e != null) {
        cb.onFailure(e);
      } else {
        cb.onSuccess(value);
      }
    };
    // WORKER runs the callback on the thread that finished the call: OkHttp's dispatcher thread
    // for network results, or the proxy caller's thread for an unparsable url. Any other value
    // posts it to the main thread.
    if (thread == ThreadType.WORKER) {
      r.run();
    } else {
      MAIN.post(r);
    }
  }
}
