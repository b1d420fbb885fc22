/*
 * Treats a Long as usable only when it is non-null and greater than zero. Zero fails.
 */
package com.galrotra.fbistats.core.utils;

/**
 * @ClassName: StringUtil
 * @Description: 字符串工具类
 */
public class StringUtil {
    public static boolean isAvailableValue(Long value) {
        return value != null && value > 0;
    }
}
