package com.live.titi.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to beans with fastjson.
 */
public class JsonUtil {

    /**
     * Null when the text is not JSON of that shape.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        // Any parse error, including text that is not JSON, comes back as null; callers must
        // check.
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
