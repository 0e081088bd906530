package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the implementations of a service at run time.
 *
 * How to register a class: put its full name on a line of
 * src/main/resources/META-INF/services/&lt;full name of the service interface or class&gt;
 * (one implementation a line; "#" starts a comment). The class needs a no-argument constructor,
 * or is a Kotlin object. To give it an alias, annotate it with
 * {@code @ServiceProvider(value = Service.class, alias = "name")} or
 * {@code @ServiceAlias(value = Service.class, alias = "name")} (any of the annotation packages);
 * load(Service.class, "name") then finds only it. Each implementation class is created once, so
 * every caller gets the same instance.
 * ServiceLocator (spi., servicelocator., service.) is this same lookup.
 */
public final class ServiceLoader<S> implements Iterable<S> {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private final Class<S> service;
    private final String alias;

    private ServiceLoader(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }

    /** The first implementation found, or null. */
    public S get() {
        Iterator<S> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    public S get(String alias) {
        return load(service, alias).get();
    }

    public S getService() {
        return get();
    }

    public S create() {
        return get();
    }

    public List<S> getAll() {
        List<S> all = new ArrayList<>();
        for (S s : this) {
            all.add(s);
        }
        return all;
    }

    @Override
    public Iterator<S> iterator() {
        List<S> found = new ArrayList<>();
        for (String name : names(service)) {
            try {
                Class<?> cls = Class.forName(name, true, classLoader());
                if (!service.isAssignableFrom(cls) || (alias != null && !alias.equals(aliasOf(cls)))) {
                    continue;
                }
                found.add(service.cast(instanceOf(cls)));
            } catch (ReflectiveOperationException | LinkageError e) {
                System.err.println("ServiceLoader: can't create " + name + " for " + service.getName() + ": " + e);
            }
        }
        return found.iterator();
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ServiceLoader.class.getClassLoader();
    }

    private static Set<String> names(Class<?> service) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = classLoader().getResources("META-INF/services/" + service.getName());
            while (urls.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        int hash = line.indexOf('#');
                        String name = (hash >= 0 ? line.substring(0, hash) : line).trim();
                        if (!name.isEmpty()) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            System.err.println("ServiceLoader: can't read the registrations of " + service.getName() + ": " + e);
        }
        return names;
    }

    private static Object instanceOf(Class<?> cls) throws ReflectiveOperationException {
        Object instance = INSTANCES.get(cls);
        if (instance != null) {
            return instance;
        }
        synchronized (INSTANCES) {
            instance = INSTANCES.get(cls);
            if (instance == null) {
                Field object = null;
                try {
                    object = cls.getField("INSTANCE");
                } catch (NoSuchFieldException ignored) {
                    // not a Kotlin object
                }
                if (object != null && java.lang.reflect.Modifier.isStatic(object.getModifiers())
                        && object.getType() == cls) {
                    instance = object.get(null);
                } else {
                    java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    instance = constructor.newInstance();
                }
                INSTANCES.put(cls, instance);
            }
        }
        return instance;
    }

    /** The alias an implementation declares through any of the provider/alias annotations, or "". */
    static String aliasOf(Class<?> cls) {
        ServiceProvider provider = cls.getAnnotation(ServiceProvider.class);
        if (provider != null) {
            return provider.alias();
        }
        for (Annotation annotation : cls.getAnnotations()) {
            if (annotation.annotationType().getSimpleName().equals("ServiceAlias")) {
                try {
                    Method method = annotation.annotationType().getMethod("alias");
                    return String.valueOf(method.invoke(annotation));
                } catch (ReflectiveOperationException e) {
                    return "";
                }
            }
        }
        return "";
    }
}
