/*
 * buildParams copies the base params, then turns the model into a Gson tree and writes each
 * top-level field over them, so a model field wins on a clash. Fields that Gson leaves out, such
 * as nulls by default, keep the base value.
 */
package com.kf.universal.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Request params: the base params, then the model's fields on top.
 */
public class UrlParamsBuilder {
    private final Gson gson = new Gson();

    public Map<String, Object> buildParams(Map<String, String> baseParams, Object model) {
        Map<String, Object> params = new HashMap<String, Object>(baseParams);
        if (model != null) {
            JsonElement tree = gson.toJsonTree(model);
            // A model that serializes to a non-object, such as a plain string, adds nothing.
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
                    JsonElement value = entry.getValue();
                    // Primitives go in as their text, so 5 becomes "5", while nested objects and
                    // arrays go in as JSON text such as {"a":1}.
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return params;
    }
}
