package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;

import java.util.List;

/**
 * 登录用户的菜单权限缓存: db_tms_main 的 ta_permission 表
 */
public class PermissionAccess extends SQLiteOpenHelper {

    private final static String CODE = "code";
    private final static String NAME = "name";
    private final static String TABLE_NAME = "ta_permission";

    public PermissionAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 重建权限表
     */
    public PermissionAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + CODE + " text, "
                + NAME + " text);");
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

    public void insert(List<HomeMenuPerissionBean> permissionList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for (HomeMenuPerissionBean bean : permissionList) {
            cv.put(CODE, bean.getCode());
            cv.put(NAME, bean.getName());
            db.insert(TABLE_NAME, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 按权限编码查询; 用户没有该权限时返回 null
     */
    public HomeMenuPerissionBean getPermissionByCode(String code) {
        HomeMenuPerissionBean bean = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + CODE + " = ?", new String[]{code});
        if (cursor.moveToFirst()) {
            bean = new HomeMenuPerissionBean();
            bean.setCode(cursor.getString(cursor.getColumnIndex(CODE)));
            bean.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        }
        cursor.close();
        db.close();
        return bean;
    }

    public boolean hasPermissionByCode(String code) {
        return getPermissionByCode(code) != null;
    }

    public void clearTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }
}
