/*
 * Looks up an Android system property by name through reflection on android.os.SystemProperties,
 * using one shared instance; a missing or empty value gives the caller's default instead.
 */
package com.elvovel.chatroom.widget.statusbar;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties) by name.
 */
public class SystemPropertyReader {
    private static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

    public static SystemPropertyReader getInstance() {
        return INSTANCE;
    }

    /** The property's value, or defaultValue when it is not set. */
    public String getProperty(String name, String defaultValue) throws IOException {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // Only the one-argument get(String) is looked up; the default is applied here in Java
            // rather than passed to the platform.
            Method method = clazz.getMethod("get", String.class);
            // The target is null because get is a static method.
            String value = (String) method.invoke(null, name);
            return value == null || value.isEmpty() ? defaultValue : value;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as the class being absent, becomes an IOException, so
            // callers handle one checked exception type.
            throw new IOException(e);
        }
    }
}
