/*
 * Serializes any value to JSON through the shared Gson instance and returns its UTF-8 bytes as a
 * stream, using the inherited JSON content type.
 */
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.fortyfiveuvwku.Serializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the body as JSON (Gson).
 */
public class GsonSerializer extends Serializer<Object> {
  @Override
  public InputStream serialize(Object value) {
    String json = new GsonAdapter().getGson().toJson(value);
    return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
  }
}
