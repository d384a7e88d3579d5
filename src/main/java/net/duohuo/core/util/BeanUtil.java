/*
 * Copies and reads object fields by reflection. It walks the source's class chain up to, but not
 * including, Object. Reads try a public getter first and fall back to declared fields.
 */
package net.duohuo.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 对象属性的读取与复制（同类或父类字段）
 */
public class BeanUtil {

    /**
     * 把 from 的字段复制到 to
     */
    public static void copyBean(Object to, Object from) {
        copy(to, from, false);
    }

    /**
     * 把 from 中不为 null 的字段复制到 to
     */
    public static void copyBeanWithOutNull(Object to, Object from) {
        copy(to, from, true);
    }

    private static void copy(Object to, Object from, boolean skipNull) {
        if (to == null || from == null) {
            return;
        }
        // Only classes in from's chain that to is also an instance of are copied, so copying a
        // subclass object into its parent type fills just the parent's fields. Example: from is a
        // B extends A and to is an A, so B's own fields are skipped and A's are copied.
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(to)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static and final fields are never touched.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(from);
                    if (value != null || !skipNull) {
                        field.set(to, value);
                    }
                } catch (IllegalAccessException e) {
                    // Wrapped as unchecked so callers need no try block.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * 读属性：先 getter，再字段
     */
    public static Object getProperty(Object bean, String name) {
        try {
            // Only a public no-arg getX found by getMethod is tried; an isX boolean getter is not.
            // Any failure falls through to the field search, including an exception thrown by the
            // getter or the charAt error on an empty name.
            Method getter = bean.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            return getter.invoke(bean);
        } catch (Exception e) {
        }
        // Declared fields are searched from the runtime class upward, so private superclass fields
        // are found. The result is null both when no field matches and when the field holds null.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(bean);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
