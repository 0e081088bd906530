package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.Deserializer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON response body (Gson) as the callback's type.
 */
public class GsonDeserializer implements Deserializer {
  @Override
  public Object deserialize(InputStream in, Type type) {
    return new GsonAdapter().getGson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
  }
}
