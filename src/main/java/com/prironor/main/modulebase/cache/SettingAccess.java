package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 各缓存表的更新记录(表名 -> 版本): db_tms_main 的 ta_setting 表
 */
public class SettingAccess extends SQLiteOpenHelper {

    private final static String TABLE = "tableName";
    private final static String VERSION = "version";
    private final static String TABLE_NAME = "ta_setting";

    /**
     * 重建设置表
     */
    public SettingAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + TABLE + " text, "
                + VERSION + " text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(String tableName, String version) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TABLE, tableName);
        cv.put(VERSION, version);
        db.insert(TABLE_NAME, null, cv);
        db.close();
    }
}
