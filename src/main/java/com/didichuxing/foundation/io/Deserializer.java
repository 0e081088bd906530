package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Reads a response body as the given type.
 */
public interface Deserializer {
  Object deserialize(InputStream in, Type type) throws IOException;
}
