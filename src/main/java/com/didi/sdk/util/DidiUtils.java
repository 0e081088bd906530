/*
 * Groups a collection emptiness check that forwards to collection.CollectionUtils: true for null
 * or empty.
 */
package com.didi.sdk.util;

public final class DidiUtils {
  private DidiUtils() {
  }

  public static final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(java.util.Collection<?> c) {
      return com.didi.sdk.util.collection.CollectionUtils.isEmpty(c);
    }
  }
}
