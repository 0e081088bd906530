/*
 * Parses JSON into a reflective Type through one shared Gson instance, so generic types work.
 */
package com.didi.speech.res.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SpeechJson {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
