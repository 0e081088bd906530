/*
 * Forwards emptiness checks to TextUtil: true for null or zero-length text.
 */
package com.didi.sdk.util;

public final class StringUtils {
  private StringUtils() {
  }

  public static boolean isEmpty(CharSequence s) {
    return TextUtil.isEmpty(s);
  }
}
