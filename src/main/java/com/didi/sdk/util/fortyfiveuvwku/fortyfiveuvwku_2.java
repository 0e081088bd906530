package com.didi.sdk.util.fortyfiveuvwku;

import java.util.Map;

/**
 * Map checks.
 */
public final class fortyfiveuvwku_2 {
  private fortyfiveuvwku_2() {
  }

  /** True for a null or empty map. */
  public static boolean fortyfiveuvwku(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }
}
