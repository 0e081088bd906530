package serviceannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an implementation of the services in value, under an optional alias; it is found once
 * listed in META-INF/services (see com.didichuxing.foundation.spi.ServiceLoader).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceAlias {
    Class<?>[] value() default {};

    String alias() default "";
}
