/*
 * Process-wide registry mapping a class key to one instance; register replaces any earlier entry,
 * and get returns null for an unregistered key.
 */
package com.zaldefen.mvision.headlesssetup;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static <T> T get(Class<? extends T> serviceType) {
        // Lookup is by exact key, so callers must pass the same class used at registration.
        return (T) services.get(serviceType);
    }

    public static void register(Class<?> serviceType, Object service) {
        services.put(serviceType, service);
    }
}
