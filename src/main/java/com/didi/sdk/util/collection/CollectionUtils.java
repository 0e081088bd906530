/*
 * Emptiness checks for collections and maps that count null as empty, so callers need no separate
 * null test.
 */
package com.didi.sdk.util.collection;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils {
  private CollectionUtils() {
  }

  public static boolean isEmpty(Collection<?> c) {
    return c == null || c.isEmpty();
  }

  public static boolean isEmpty(Map<?, ?> m) {
    return m == null || m.isEmpty();
  }
}
