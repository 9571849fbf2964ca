package com.renvelia.androidbase.utils;

import java.lang.reflect.Method;

/**
 * 复制同名属性：source的getXxx/isXxx值写入target的setXxx
 */
public class BeanPropertiesUtil {

    public static void copyProperties(Object source, Object target) throws Exception {
        if (source == null || target == null) {
            return;
        }
        for (Method setter : target.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getParameterTypes().length != 1) {
                continue;
            }
            String property = setter.getName().substring(3);
            Method getter = findGetter(source.getClass(), property);
            if (getter == null || !wrap(setter.getParameterTypes()[0]).isAssignableFrom(wrap(getter.getReturnType()))) {
                continue;
            }
            Object value = getter.invoke(source);
            if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
                continue;
            }
            setter.invoke(target, value);
        }
    }

    private static Method findGetter(Class<?> cls, String property) {
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method m = cls.getMethod(prefix + property);
                if (m.getReturnType() != void.class) {
                    return m;
                }
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return c;
    }
}
