/*
 * Converts between millisecond timestamps and the "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" text shown
 * in the app, using the default time zone. Inputs it cannot parse are returned unchanged.
 */
package com.prironor.main.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * A new formatter is made per call, because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getCurrentDateStr() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /**
     * 报表查询的时间: "yyyy-MM-dd HH:mm:ss" 转为毫秒数的字符串, 格式不对时原样返回
     */
    public static String formatDateReport(String dateTime) {
        try {
            // parse reads from the start of the text and ignores anything after a matching prefix.
            return String.valueOf(format("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * 毫秒数转 yyyy-MM-dd HH:mm:ss, null 时为 ""
     */
    public static String formatLongDate(Long millis) {
        if (millis == null) {
            return "";
        }
        // For example, 0 gives the epoch moment in the local time zone.
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * 毫秒数转 yyyy-MM-dd, null 时为 ""
     */
    public static String formatUnixToString(Long millis) {
        if (millis == null) {
            return "";
        }
        return format("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * 毫秒数的字符串转 yyyy-MM-dd, null 时为 "", 不是数字时原样返回
     */
    public static String formatUnixToString(String millis) {
        if (millis == null) {
            return "";
        }
        try {
            // Delegates to the Long overload. For example, "0" gives the epoch date in the local
            // zone, and "abc" comes back as "abc".
            return formatUnixToString(Long.valueOf(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
