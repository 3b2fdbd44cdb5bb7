package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.DriverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机缓存: db_tms_main 的 ta_driver 表
 */
public class DriverAccess extends SQLiteOpenHelper {

    private final static String DRIVER_ID = "driverId";
    private final static String DRIVER_NAME = "driverName";
    private final static String TABLE_NAME = "ta_driver";

    public DriverAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 重建司机表
     */
    public DriverAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + DRIVER_ID + " text, "
                + DRIVER_NAME + " text);");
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
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<DriverBean> driverList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for (DriverBean bean : driverList) {
            cv.put(DRIVER_ID, bean.getDriverId());
            cv.put(DRIVER_NAME, bean.getDriverName());
            db.insert(TABLE_NAME, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 模糊查询司机姓名
     */
    public List<String> queryDriverName(String driverName) {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + DRIVER_NAME + " from " + TABLE_NAME + " where " + DRIVER_NAME + " like ?",
                new String[]{"%" + driverName + "%"});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return names;
    }

    public void clearTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }
}
