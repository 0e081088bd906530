/*
 * Converts nested Map and List trees into org.json objects and back, keeping only String, Integer,
 * Long, Float and Double leaves plus nested containers; any other value type is skipped without
 * error. toJsonString is the only public entry point: it guards null and empty input and turns any
 * failure into an empty string. Each map entry is converted inside its own try, so a failing value
 * drops only that key.
 */
package com.didichuxing.afanty.config.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * map to json
     */
    public static String toJsonString(Map<String,Object> map) {
        // Null gives "" while an empty map gives "{}", so callers can tell the two cases apart.
        if(map == null)
            return "";
        if(map.size() == 0)
            return "{}";
        // Any Throwable during conversion also yields "", the same result as null input.
        try {
            JSONObject json = mapToJson(map);
            return json.toString();
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Keys follow the source map's iteration order.
     */
    private static JSONObject mapToJson(Map<String,Object> map) {
        JSONObject json = new JSONObject();
        Iterator<String> keysItr = map.keySet().iterator();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            try {
                Object value = map.get(key);
                // Values of other types, such as Boolean or null, match no branch, and their key
                // is left out; a NaN or infinite Double makes JSONObject.put throw, which the
                // catch turns into a dropped key.
                if (value instanceof String) {
                    json.put(key, value);
                } else if (value instanceof Integer) {
                    json.put(key, value);
                } else if (value instanceof Long) {
                    json.put(key, value);
                } else if (value instanceof Float) {
                    json.put(key, value);
                } else if (value instanceof Double) {
                    json.put(key, value);
                } else if (value instanceof Map) {
                    // A nested map whose keys are not Strings fails the implicit cast in the
                    // recursive call; the ClassCastException is caught here, and only this key is
                    // lost.
                    json.put(key, mapToJson((Map<String, Object>) value));
                } else if (value instanceof List) {
                    json.put(key, listToJson((List<Object>) value));
                }
            } catch (Exception e) {}
        }

        return json;
    }


    /**
     * Element order is kept and unsupported elements are skipped, but there is no catch here, so
     * an exception from a nested element propagates and the whole enclosing mapToJson entry is
     * dropped.
     */
    private static JSONArray listToJson(List<Object> list) {
        JSONArray jsonArray = new JSONArray();
        for (Object obj : list) {
            if (obj instanceof String) {
                jsonArray.put(obj);
            } else if (obj instanceof Integer) {
                jsonArray.put(obj);
            } else if (obj instanceof Long) {
                jsonArray.put(obj);
            } else if (obj instanceof Float) {
                jsonArray.put(obj);
            } else if (obj instanceof Double) {
                jsonArray.put(obj);
            } else if (obj instanceof Map) {
                jsonArray.put(mapToJson((Map<String, Object>) obj));
            } else if (obj instanceof List) {
                jsonArray.put(listToJson((List<Object>) obj));
            }
        }
        return jsonArray;
    }


    /**
     * Json to map
     */
    private static Map<String,Object> jsonToMap(JSONObject json) {
        // A HashMap does not keep the JSON key order.
        Map<String,Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            try {
                String key = keysItr.next();
                // JSON booleans and JSONObject.NULL match none of the branches, so
                // {"a":true,"b":1} becomes a map holding only b.
                Object value = json.get(key);
                if (value instanceof String) {
                    map.put(key, value);
                } else if (value instanceof Integer) {
                    map.put(key, value);
                } else if (value instanceof Long) {
                    map.put(key, value);
                } else if (value instanceof Float) {
                    map.put(key, value);
                } else if (value instanceof Double) {
                    map.put(key, value);
                } else if (value instanceof JSONObject) {
                    map.put(key, jsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    map.put(key, jsonToList((JSONArray) value));
                }
            } catch (Exception e) {}
        }
        return map;
    }

    private static List<Object> jsonToList(JSONArray array) {
        List<Object> list = new LinkedList<Object>();
        // Unsupported elements are skipped rather than kept as placeholders, so [1, true, 2]
        // becomes [1, 2] and the later indices shift down.
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                Object value = array.get(i);
                // String or numbers
                if (value instanceof String) {
                    list.add(value);
                } else if (value instanceof Integer) {
                    list.add(value);
                } else if (value instanceof Long) {
                    list.add(value);
                } else if (value instanceof Float) {
                    list.add(value);
                } else if (value instanceof Double) {
                    list.add(value);
                } else if (value instanceof JSONObject) {
                    list.add(jsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(jsonToList((JSONArray) value));
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

}
