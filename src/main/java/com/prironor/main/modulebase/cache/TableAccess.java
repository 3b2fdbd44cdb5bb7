/*
 * Base for cache tables that share one SQLite database. Each subclass names a table and its text
 * columns and gets create, drop, bulk insert, LIKE search, first-match lookup and clear. Every
 * table has an autoincrement _id followed by the given columns. Each data method opens the
 * database, does its work and closes it, so instances can be created per call.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存表的公共部分: db_tms_main 中一张 _id 加若干文本列的表
 */
public abstract class TableAccess extends SQLiteOpenHelper {

    /** 一个对象在表中一行的值, 按列的顺序 */
    protected interface Row<T> {
        String[] values(T bean);
    }

    private final String mTableName;
    /**
     * Column order here defines the order of Row values and of queryFirst results.
     */
    private final String[] mColumns;

    /**
     * @param recreate 为 true 时删掉并重建本表
     */
    protected TableAccess(Context context, boolean recreate, String tableName, String... columns) {
        // Every subclass opens version 1, so a table is rebuilt through the recreate flag rather
        // than through a version change.
        super(context, "db_tms_main", null, 1);
        mTableName = tableName;
        mColumns = columns;
        if (recreate) {
            // Drops and recreates only this table; onUpgrade ignores the 1 and 2 it is given.
            onUpgrade(getWritableDatabase(), 1, 2);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // For example, table ta_truck with columns truckId and truckCode gives "Create table if
        // not exists ta_truck(_id integer primary key autoincrement, truckId text, truckCode
        // text);".
        StringBuilder sql = new StringBuilder("Create table if not exists " + mTableName + "(_id integer primary key autoincrement");
        for (String column : mColumns) {
            sql.append(", ").append(column).append(" text");
        }
        db.execSQL(sql.append(");").toString());
    }

    /**
     * 数据库已由别的缓存建好时 onCreate 不会执行, 打开时补建本表
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only this helper's table, whatever the version numbers are, then rebuilds it
        // empty.
        db.execSQL(" DROP TABLE IF EXISTS " + mTableName);
        onCreate(db);
    }

    protected <T> void insertRows(List<T> beans, Row<T> row) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused for every row. Each row sets every column, so no value
        // carries over from the previous row.
        ContentValues cv = new ContentValues();
        for (T bean : beans) {
            // values needs at least one entry per column, in column order; extra entries are
            // ignored.
            String[] values = row.values(bean);
            for (int i = 0; i < mColumns.length; i++) {
                cv.put(mColumns[i], values[i]);
            }
            db.insert(mTableName, null, cv);
        }
        // All rows commit together in one transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * column 包含 text 的各行的 column 值
     */
    protected List<String> queryLike(String column, String text) {
        List<String> found = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // The search text is a bound argument, but table and column names are concatenated into
        // the SQL, so they must come from the subclass constants. % and _ inside the text still
        // act as LIKE wildcards.
        Cursor cursor = db.rawQuery("select " + column + " from " + mTableName + " where " + column + " like ?",
                new String[]{"%" + text + "%"});
        while (cursor.moveToNext()) {
            found.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return found;
    }

    /**
     * column 等于 value 的第一行各列的值, 按列的顺序; 没有时为 null
     */
    protected String[] queryFirst(String column, String value) {
        String[] values = null;
        SQLiteDatabase db = getReadableDatabase();
        // select * also returns _id, so values are read by column name rather than by position.
        Cursor cursor = db.rawQuery("select * from " + mTableName + " where " + column + " = ?", new String[]{value});
        if (cursor.moveToFirst()) {
            values = new String[mColumns.length];
            for (int i = 0; i < mColumns.length; i++) {
                values[i] = cursor.getString(cursor.getColumnIndex(mColumns[i]));
            }
        }
        cursor.close();
        db.close();
        return values;
    }

    /**
     * Deletes every row but keeps the table, so later inserts need no recreate.
     */
    public void clearTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + mTableName);
        db.close();
    }
}
