/*
 * Stateless facade in which every method forwards to ServiceLoader.load. get, getLoader and the
 * single-argument load are one and the same call, and the alias overload passes the alias through
 * unchanged.
 */
package spi;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Service lookup under the name its callers import; see {@link ServiceLoader} for registering. */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return ServiceLoader.load(service, alias);
    }

    public static <S> ServiceLoader<S> get(Class<S> service) {
        return ServiceLoader.load(service);
    }

    public static <S> ServiceLoader<S> getLoader(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
