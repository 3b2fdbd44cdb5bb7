/*
 * Caches logged-in user records in the SQLite table TA_USER of the database "db_tms_main", with
 * one text column per UserBean field plus an autoincrement _id. insert writes a list of users in
 * one transaction, queryEmpNameByQry returns employee names by prefix, queryByEmpName rebuilds one
 * UserBean from the first matching row, and clearTable empties the table. The read and clear
 * methods first ask isExistsTabel whether TA_USER exists. Every method closes the database when it
 * finishes, so each call gets its own handle from getWritableDatabase or getReadableDatabase. The
 * two-argument constructor drops and recreates the table at once, discarding any cached users.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.entity.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户缓存
 */
public class UserAccess extends SQLiteOpenHelper {

    /**
     * Version 1 means onCreate runs when the database file is first created; onUpgrade is reached
     * from the version check only if this number is raised.
     */
    public UserAccess(final Context context) {
        super(context, "db_tms_main", null, 1);
    }

    /**
     * 创建后立即重建用户表
     */
    public UserAccess(final Context context, final boolean isFilter) {
        super(context, "db_tms_main", null, 1);
        // onUpgrade ignores its version arguments and drops and recreates TA_USER, so building the
        // helper through this overload always starts with an empty table.
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    /**
     * Column names are shared by the create statement, insert and both queries, so renaming one
     * here changes all of them together.
     */
    private final String EMP_ID = "empId";
    private final String TENANT_ID = "tenantId";
    private final String COMPANY_ID = "companyId";
    private final String BRAND_ID = "brandId";
    private final String LC_ID = "lcId";
    private final String DEPT_ID = "deptId";
    private final String DEPT_NO = "deptNo";
    private final String DEPT_NAME = "deptName";
    private final String DEPT_TYPE_CODE = "deptTypeCode";
    private final String EMP_CODE = "empCode";
    private final String EMP_NAME = "empName";
    private final String EMP_MOBILE = "empMobile";
    private final String INS_USER = "insUser";
    /**
     * Appended after each column name except the last, giving every column the text type followed
     * by a comma; the last column closes the statement with " text);" instead.
     */
    private final String TEXT = " text, ";

    private final String TABLE_NAME = "TA_USER";
    private final String TAG = UserAccess.class.getName();

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // The finished statement reads "Create table TA_USER(_id integer primary key
        // autoincrement,empId text, tenantId text, ... insUser text);".
        sqLiteDatabase.execSQL("Create table " + TABLE_NAME
                + "(_id integer primary key autoincrement,"
                        + EMP_ID + TEXT
                        + TENANT_ID + TEXT
                        + COMPANY_ID + TEXT
                        + BRAND_ID + TEXT
                        + LC_ID + TEXT
                        + DEPT_ID + TEXT
                        + DEPT_NO + TEXT
                        + DEPT_NAME + TEXT
                        + DEPT_TYPE_CODE + TEXT
                        + EMP_CODE + TEXT
                        + EMP_NAME + TEXT
                        + EMP_MOBILE + TEXT
                        + INS_USER + " text);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // Dropping before recreating means any version change wipes the cached users rather than
        // migrating them.
        sqLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public void insert(final List<UserBean> userList) {
        final SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // One ContentValues is reused for every row; each pass puts the same thirteen keys, so the
        // previous user's values are overwritten before the next insert.
        final ContentValues values = new ContentValues();
        for (final UserBean user : userList) {
            values.put(EMP_ID, user.getEmpId());
            values.put(TENANT_ID, user.getTenantId());
            values.put(COMPANY_ID, user.getCompanyId());
            values.put(BRAND_ID, user.getBrandId());
            values.put(LC_ID, user.getLcId());
            values.put(DEPT_ID, user.getDeptId());
            values.put(DEPT_NO, user.getDeptNo());
            values.put(DEPT_NAME, user.getDeptName());
            values.put(DEPT_TYPE_CODE, user.getDeptTypeCode());
            values.put(EMP_CODE, user.getEmpCode());
            values.put(EMP_NAME, user.getEmpName());
            values.put(EMP_MOBILE, user.getEmpMobile());
            values.put(INS_USER, user.getInsUser());
            // The row id or -1 returned by insert is not checked.
            db.insert(TABLE_NAME, null, values);

            LogUtils.i(TAG, "insert:" + new Gson().toJson(user));
        }
        // Marking the transaction successful before endTransaction commits all rows together;
        // without it endTransaction rolls every insert back.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 模糊查询
     */
    public List<String> queryEmpNameByQry(final String _name) {
        final List<String> userNameList = new ArrayList<>();
        // Null or empty input returns an empty list, not null.
        if (TextUtils.isEmpty(_name)) {
            return userNameList;
        }
        if (!isExistsTabel()) {
            return userNameList;
        }
        final SQLiteDatabase db = getReadableDatabase();
        final String sql = String.format("select * from  %s where %s like ?", TABLE_NAME, EMP_NAME);

        // The trailing % in the bound argument makes LIKE a prefix match, e.g. "Li" matches
        // "Lina"; SQLite's LIKE ignores case for ASCII letters.
        final Cursor cursor = db.rawQuery(sql, new String[]{_name + "%"});
        db.execSQL(sql);
        // When nothing matches, null is returned instead of the empty list used for empty input,
        // so callers must handle both results.
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        }
        // Rows with an empty name are skipped; duplicate names are kept in the list.
        while (cursor.moveToNext()) {
            final String empName = cursor.getString(cursor.getColumnIndex(EMP_NAME));
            if (!TextUtils.isEmpty(empName)) {
                userNameList.add(empName);
            }
        }
        cursor.close();
        db.close();

        LogUtils.i(TAG, "queryEmpNameByQry:" + new Gson().toJson(userNameList));
        return userNameList;
    }

    /**
     * 精确查询
     */
    public UserBean queryByEmpName(final String _empName) {
        // Created before the checks so that a search with no matching row still returns an empty
        // bean, while an empty name or a missing table returns null.
        final UserBean queryEntity = new UserBean();
        if (TextUtils.isEmpty(_empName)) {
            return null;
        }
        if (!isExistsTabel()) {
            return null;
        }
        final SQLiteDatabase db = getReadableDatabase();
        final String sql = String.format("select * from  %s where %s like ?", TABLE_NAME, EMP_NAME);
        // With no wildcard in the argument, LIKE compares the whole name (ASCII case ignored);
        // only the first matching row is read.
        final Cursor cursor = db.rawQuery(sql, new String[]{_empName});
        if (cursor.moveToFirst()) {
            queryEntity.setEmpId(cursor.getString(cursor.getColumnIndex(EMP_ID)));
            queryEntity.setTenantId(cursor.getString(cursor.getColumnIndex(TENANT_ID)));
            queryEntity.setCompanyId(cursor.getString(cursor.getColumnIndex(COMPANY_ID)));
            queryEntity.setBrandId(cursor.getString(cursor.getColumnIndex(BRAND_ID)));
            queryEntity.setLcId(cursor.getString(cursor.getColumnIndex(LC_ID)));
            queryEntity.setDeptId(cursor.getString(cursor.getColumnIndex(DEPT_ID)));
            queryEntity.setDeptNo(cursor.getString(cursor.getColumnIndex(DEPT_NO)));
            queryEntity.setDeptName(cursor.getString(cursor.getColumnIndex(DEPT_NAME)));
            queryEntity.setDeptTypeCode(cursor.getString(cursor.getColumnIndex(DEPT_TYPE_CODE)));
            queryEntity.setEmpCode(cursor.getString(cursor.getColumnIndex(EMP_CODE)));
            queryEntity.setEmpName(cursor.getString(cursor.getColumnIndex(EMP_NAME)));
            queryEntity.setEmpMobile(cursor.getString(cursor.getColumnIndex(EMP_MOBILE)));
            queryEntity.setInsUser(cursor.getString(cursor.getColumnIndex(INS_USER)));
        }
        cursor.close();
        db.close();
        return queryEntity;
    }

    /**
     * Deletes every row but keeps the table and its schema.
     */
    public void clearTable() {
        if (!isExistsTabel()) {
            return;
        }
        final SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    /**
     * Walks every table name listed in sqlite_master until TA_USER is found, then closes the
     * database, so the caller opens a fresh handle afterwards.
     */
    private boolean isExistsTabel() {
        final SQLiteDatabase db = getReadableDatabase();
        final String sql = "select name from sqlite_master where type='table';";
        final Cursor cursor = db.rawQuery(sql, null);
        boolean result = false;
        // The loop ends either when the cursor runs out of rows (result stays false) or on the
        // first matching name (result true).
        do {
            if (!cursor.moveToNext()) {
                break;
            }
            // equals is case-sensitive, so only the exact spelling "TA_USER" used by onCreate
            // counts as present.
            if (cursor.getString(0).equals(TABLE_NAME)) {
                result = true;
                break;
            }
        } while (true);
        cursor.close();
        db.close();
        return result;
    }
}
