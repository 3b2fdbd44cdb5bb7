package com.prironor.main.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转请求参数
 */
public class ConvertMapUtils {

    /**
     * 对象的字段(含父类)转为 字段名 -> 值 的表, 值为 null 的字段不放入
     */
    public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null && !map.containsKey(field.getName())) {
                    map.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return map;
    }
}
