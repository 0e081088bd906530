package com.didichuxing.foundation.fortyfiveuvwku;

import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a request body: serialize() gives its bytes, contentType() their media type.
 */
public abstract class Serializer<T> {
  public abstract InputStream serialize(T value) throws IOException;

  public String contentType() {
    return "application/json; charset=utf-8";
  }
}
