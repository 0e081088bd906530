/*
 * Keeps one lazily created instance per class in a static concurrent map, built by reflection
 * through the class's no-argument constructor.
 */
package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>统一的单例管理类</p>
 */
public class InstanceManager {

    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    /**
     * <p>获取某一类的单例对象，避免重复创建</p>
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        // Lock-free fast path. The map is read again under the lock below, so two threads never
        // both construct an instance.
        T instance = (T) instances.get(clazz);

        if (instance != null) {
            return instance;
        }

        // Locks on the Class object itself, so creating instances of different classes is not
        // serialised here.
        synchronized (clazz) {
            instance = (T) instances.get(clazz);

            if (instance != null) {
                return instance;
            }

            try {
                // Works for private constructors too. A class with no no-argument constructor, or
                // one whose constructor throws, ends in the catch, returns null and caches
                // nothing, so the next call tries again.
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(clazz, instance);
                return instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * <p>移除某一类的单例对象</p>
     */
    public static void removeInstance(Class<?> clazz) {
        instances.remove(clazz);
    }

    /**
     * <p>清除所有的单例对象</p>
     */
    public static void clearInstances() {
        instances.clear();
    }
}
