package com.didichuxing.upgrade.common;

import java.lang.reflect.Method;

public class Common {
    /** Calls a static method by reflection; null when it is missing or throws. */
    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = clazz.getMethod(name, types == null ? new Class<?>[0] : types);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
