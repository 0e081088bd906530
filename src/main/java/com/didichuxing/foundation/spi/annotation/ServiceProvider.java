package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an implementation of the services in value (or service), under an optional alias.
 * It is found by ServiceLoader once listed in META-INF/services (see ServiceLoader).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value() default {};

    Class<?> service() default Void.class;

    String alias() default "";

    int priority() default 0;
}
