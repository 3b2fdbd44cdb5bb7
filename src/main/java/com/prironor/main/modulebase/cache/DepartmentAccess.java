package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.modulebase.entity.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门缓存: db_tms_main 的 ta_department 表
 */
public class DepartmentAccess extends SQLiteOpenHelper {

    private final static String DEPT_ID = "deptId";
    private final static String DEPT_NAME = "deptName";
    private final static String TABLE_NAME = "ta_department";

    public DepartmentAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 重建部门表
     */
    public DepartmentAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + DEPT_ID + " text, "
                + DEPT_NAME + " text);");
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

    public void insert(List<DepartmentBean> departmentList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        for (DepartmentBean bean : departmentList) {
            cv.put(DEPT_ID, bean.getDeptId());
            cv.put(DEPT_NAME, bean.getDeptName());
            db.insert(TABLE_NAME, null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 模糊查询部门名称
     */
    public List<String> queryDeptNameByQry(String deptName) {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + DEPT_NAME + " from " + TABLE_NAME + " where " + DEPT_NAME + " like ?",
                new String[]{"%" + deptName + "%"});
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return names;
    }

    /**
     * 按名称精确查询; 没有时返回空的部门
     */
    public DepartmentBean queryByDeptName(String deptName) {
        DepartmentBean bean = new DepartmentBean();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + DEPT_NAME + " = ?", new String[]{deptName});
        if (cursor.moveToFirst()) {
            bean.setDeptId(cursor.getString(cursor.getColumnIndex(DEPT_ID)));
            bean.setDeptName(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
        }
        cursor.close();
        db.close();
        return bean;
    }

    public void clearTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }
}
