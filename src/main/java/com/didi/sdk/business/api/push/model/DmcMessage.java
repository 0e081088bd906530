/*
 * Turns one DMC message JSON into an int message type and a payload of type T. The constructor
 * reads msg_type with optInt, so a missing or non-numeric value gives 0. It parses the data object
 * into T with Gson, taking T from the type argument that the listener's class declares for
 * DmcDiPushListener.
 */
package com.didi.sdk.business.api.push.model;

import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener;
import com.google.gson.Gson;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import org.json.JSONObject;

/**
 * 指令中心（DMC）下发的一条消息：{"msg_type": 类型, "data": {...}}，data 按监听器声明的类型解析
 */
public class DmcMessage<T> {

    public static final String KEY_MSG_TYPE = "msg_type";

    public static final String KEY_DATA = "data";

    private final int msgType;

    private final T data;

    public DmcMessage(JSONObject json, DmcDiPushListener<T> listener) {
        msgType = json.optInt(KEY_MSG_TYPE);
        JSONObject dataJson = json.optJSONObject(KEY_DATA);
        // A missing data key, or one that is not a JSON object, leaves data null without calling
        // Gson.
        data = dataJson == null ? null : new Gson().<T>fromJson(dataJson.toString(), dataType(listener.getClass()));
    }

    public int getMsgType() {
        return msgType;
    }

    public T getData() {
        return data;
    }

    /** The T with which the listener's class implements DmcDiPushListener. */
    private static Type dataType(Class<?> clazz) {
        // The loop also checks each superclass, so a listener that inherits its DmcDiPushListener
        // implementation is still found; it only checks interfaces that a class names directly.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == DmcDiPushListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        // If no parameterized DmcDiPushListener is found, Gson parses data as Object, which gives
        // maps and lists rather than T.
        return Object.class;
    }
}
