package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

/**
 * The shared Gson instance of the rpc serializers.
 */
public class GsonAdapter {
  private static final Gson GSON = new Gson();

  public Gson getGson() {
    return GSON;
  }
}
