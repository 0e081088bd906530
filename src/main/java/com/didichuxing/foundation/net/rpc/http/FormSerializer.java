/*
 * Turns a map into URL-encoded form bytes through OkHttp's FormBody; RpcServiceFactory uses it as
 * the default body serializer.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.fortyfiveuvwku.Serializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.FormBody;
import okio.Buffer;

/**
 * Writes a map body as an HTML form (application/x-www-form-urlencoded).
 */
public class FormSerializer extends Serializer<Object> {
  @Override
  public InputStream serialize(Object value) throws IOException {
    FormBody.Builder builder = new FormBody.Builder();
    // A value that is not a Map yields an empty form. Entries with a null key or value are left
    // out, and the rest are written with String.valueOf().
    if (value instanceof Map) {
      for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
        if (e.getKey() != null && e.getValue() != null) {
          builder.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
      }
    }
    Buffer buffer = new Buffer();
    builder.build().writeTo(buffer);
    return buffer.inputStream();
  }

  @Override
  public String contentType() {
    return "application/x-www-form-urlencoded";
  }
}
