/*
 * Thin wrapper that maps a JSON string onto an instance of the given class with fastjson.
 */
package com.prironor.main.core.util;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 解析
 */
public class FastJsonUtils {

    public static <T> T parseToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
