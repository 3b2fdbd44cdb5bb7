/*
 * Turns an object's declared fields into string request parameters by reflection.
 */
package com.prironor.main.core.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象转请求参数
 */
public class ConvertMapUtils {

    /**
     * 对象的字段转为 字段名 -> 值 的表, 值为 null 的字段不放入
     */
    public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields skips inherited fields but includes static ones. For example, a field
        // count=3 becomes "count" → "3".
        for (Field field : obj.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(obj);
            if (value != null) {
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return map;
    }
}
