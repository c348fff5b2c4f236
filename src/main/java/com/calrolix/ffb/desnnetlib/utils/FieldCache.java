package com.calrolix.ffb.desnnetlib.utils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the table fields found for each class, so the reflection runs once per class.
 */
public class FieldCache {
    private static final Map<Class<?>, List<Field>> fields = new ConcurrentHashMap<Class<?>, List<Field>>();

    /**
     * @return the cached fields of type, or null when none are cached yet
     */
    public static List<Field> getFields(Class<?> type) {
        return fields.get(type);
    }

    public static void cacheFields(Class<?> type, List<Field> typeFields) {
        fields.put(type, typeFields);
    }
}
