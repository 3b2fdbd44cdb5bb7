/*
 * Logs under one shared tag unless a tag is given. String.valueOf turns a null message into the
 * text "null".
 */
package com.prironor.main.core.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "TMS";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
