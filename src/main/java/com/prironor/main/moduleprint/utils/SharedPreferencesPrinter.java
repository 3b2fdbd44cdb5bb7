/*
 * Reads the saved printer settings through one shared instance. Each getPrint call parses the
 * stored JSON again with a new Gson, so it returns a fresh Printer, and changing that object does
 * not change what is stored.
 */
package com.prironor.main.moduleprint.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.prironor.main.moduleprint.entity.bean.Printer;

/**
 * 打印机设置的本地保存(SharedPreferences "printer", 键 "printer" 为 JSON)
 */
public class SharedPreferencesPrinter {

    private static final SharedPreferencesPrinter INSTANCE = new SharedPreferencesPrinter();

    public static SharedPreferencesPrinter getInstance() {
        return INSTANCE;
    }

    /**
     * 未设置时为全未启用的设置
     */
    public Printer getPrint(Context context) {
        String json = context.getSharedPreferences("printer", Context.MODE_PRIVATE).getString("printer", null);
        return json == null ? new Printer() : new Gson().fromJson(json, Printer.class);
    }
}
