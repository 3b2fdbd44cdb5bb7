package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.TruckBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆缓存: db_tms_main 的 ta_truck 表
 */
public class TruckAccess extends SQLiteOpenHelper {

    private final static String TRUCK_ID = "truckId";
    private final static String TRUCK_CODE = "truckCode";
    private final static String TABLE_NAME = "ta_truck";

    public TruckAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 重建车辆表
     */
    public TruckAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + TRUCK_ID + " text, "
                + TRUCK_CODE + " text);");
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

    public void insert(List<TruckBean> truckList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for (TruckBean bean : truckList) {
            cv.put(TRUCK_ID, bean.getTruckId());
            cv.put(TRUCK_CODE, bean.getTruckCode());
            db.insert(TABLE_NAME, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 模糊查询车辆编号
     */
    public List<String> queryTruckCodeList(String truckCode) {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + TRUCK_CODE + " from " + TABLE_NAME + " where " + TRUCK_CODE + " like ?",
                new String[]{"%" + truckCode + "%"});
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
