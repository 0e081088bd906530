package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.fortyfiveuvwku.fortyfivexztxtrjyl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the body as JSON (Gson).
 */
public class fortyfivedljns extends fortyfivexztxtrjyl<Object> {
  @Override
  public InputStream serialize(Object value) {
    String json = new GsonAdapter().fortyfiveuvwku().toJson(value);
    return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
  }
}
