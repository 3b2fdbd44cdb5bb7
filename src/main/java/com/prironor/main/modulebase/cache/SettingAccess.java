/*
 * Records one version string per cache table name in the shared database.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;

import java.util.Collections;

/**
 * 各缓存表的更新记录(表名 -> 版本): db_tms_main 的 ta_setting 表
 */
public class SettingAccess extends TableAccess {

    /**
     * 重建设置表
     */
    public SettingAccess(Context context, boolean isCreated) {
        super(context, isCreated, "ta_setting", "tableName", "version");
    }

    public void insert(String tableName, String version) {
        // Wraps the pair in a one-element list and uses each array directly as its row. A repeated
        // table name adds another row instead of replacing the old one.
        insertRows(Collections.singletonList(new String[]{tableName, version}), row -> row);
    }
}
