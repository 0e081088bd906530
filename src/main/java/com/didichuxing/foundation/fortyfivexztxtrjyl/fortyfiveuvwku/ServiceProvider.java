package com.didichuxing.foundation.fortyfivexztxtrjyl.fortyfiveuvwku;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as the provider of a service interface (registered in META-INF/services), like
 * com.didichuxing.foundation.spi.annotation.ServiceProvider.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
  Class<?> value();
}
