/*
 * Caches system parameters in the local SQLite table ta_config_system in database db_tms_main and
 * reads them back by parameter code. The insert methods only append rows, and rows go away only
 * through clearTable or when onUpgrade drops the table. Loading again without clearing therefore
 * leaves duplicates, and lookups use the first matching row. The methods open the database
 * themselves and close it before they return.
 */
package com.prironor.main.modulebase.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class ConfigSystemAccess extends SQLiteOpenHelper {

    /**
     * Each name appears in the CREATE statement and is also the key used when writing and reading,
     * so these three uses must stay in step.
     */
    private final static String PARAM_ID = "paramId";
    private final static String TENANT_ID = "tenantId";
    private final static String COMPANY_ID = "companyId";
    private final static String PARAM_CODE = "paramCode";
    private final static String PARAM_NO = "paramNo";
    private final static String PARAM_VALUE = "paramValue";
    private final static String PARAM_VALUE1 = "paramValue1";
    private final static String PARAM_DESC = "paramDesc";
    private final static String ALLOW_EDIT = "allowEdit";
    private final static String INS_USER = "insUser";
    /**
     * Follows every column name except the last one, which closes the statement with its own text
     * type.
     */
    private final static String TEXT = " text, ";
    private static String TABLE_NAME = "ta_config_system";

    /**
     * Opens db_tms_main at version 1; onCreate builds the table the first time the database file
     * is opened.
     */
    public ConfigSystemAccess(Context context) {
        super(context, "db_tms_main", null, 1);
    }

    public ConfigSystemAccess(Context context, boolean isCreated) {
        super(context, "db_tms_main", null, 1);
        // Forces a rebuild: on a new file, getWritableDatabase first runs onCreate, and this call
        // then drops and recreates the table, so any cached parameters are lost.
        onUpgrade(getWritableDatabase(), 1, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create table " + TABLE_NAME + "(_id integer primary key autoincrement,"
                + PARAM_ID + TEXT
                + TENANT_ID + TEXT
                + COMPANY_ID + TEXT
                + PARAM_CODE + TEXT
                + PARAM_NO + TEXT
                + PARAM_VALUE + TEXT
                + PARAM_VALUE1 + TEXT
                + PARAM_DESC + TEXT
                + ALLOW_EDIT + TEXT
                + INS_USER + " text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data survives: the table is dropped and rebuilt empty.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void insert(List<ConfigSystemBean> systemParamList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // A single ContentValues is reused, but every key is put again for each bean, so each row
        // holds only that bean's values.
        ContentValues cv = new ContentValues();
        for (ConfigSystemBean systemParamBean : systemParamList) {
            cv.put(PARAM_ID, systemParamBean.getParamId());
            cv.put(TENANT_ID, systemParamBean.getTenantId());
            cv.put(COMPANY_ID, systemParamBean.getCompanyId());
            cv.put(PARAM_CODE, systemParamBean.getParamCode());
            cv.put(PARAM_NO, systemParamBean.getParamNo());
            cv.put(PARAM_VALUE, systemParamBean.getParamValue());
            cv.put(PARAM_VALUE1, systemParamBean.getParamValue1());
            cv.put(PARAM_DESC, systemParamBean.getParamDesc());
            cv.put(ALLOW_EDIT, systemParamBean.getAllowEdit());
            cv.put(INS_USER, systemParamBean.getInsUser());
            db.insert(TABLE_NAME, null, cv);
        }
        // All rows in the list are committed together in one transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void insert(ConfigSystemBean systemParamBean) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put(PARAM_ID, systemParamBean.getParamId());
        cv.put(TENANT_ID, systemParamBean.getTenantId());
        cv.put(COMPANY_ID, systemParamBean.getCompanyId());
        cv.put(PARAM_CODE, systemParamBean.getParamCode());
        cv.put(PARAM_NO, systemParamBean.getParamNo());
        cv.put(PARAM_VALUE, systemParamBean.getParamValue());
        cv.put(PARAM_VALUE1, systemParamBean.getParamValue1());
        cv.put(PARAM_DESC, systemParamBean.getParamDesc());
        cv.put(ALLOW_EDIT, systemParamBean.getAllowEdit());
        cv.put(INS_USER, systemParamBean.getInsUser());
        db.insert(TABLE_NAME, null, cv);
        LogUtils.i(TABLE_NAME, "---insert:" + systemParamBean.getParamDesc() + systemParamBean.getParamValue());
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public int queryParamValue(String paramCode) {
        // Returns -1 when no row matches, when the stored value is null or empty, or when reading
        // or parsing throws.
        int paramValue = -1;

        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where paramCode =? ", new String[]{paramCode});
            try {
                if (cursor.moveToFirst()) {
                    String paramValueStr = cursor.getString(cursor.getColumnIndex(PARAM_VALUE));
                    if (paramValueStr != null && paramValueStr.length() > 0) {
                        // Only the first matching row is read; its value goes through
                        // CommonUtil.judgmentCostValue before Integer.parseInt, and a non-integer
                        // result throws into the outer catch, which leaves -1.
                        paramValue = Integer.parseInt(CommonUtil.judgmentCostValue(paramValueStr));
                    }
                }
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged and reported to the crash reporter instead of being passed to the
            // caller.
            CrashReport.postCatchedException(e);
        }
        return paramValue;
    }


    public ConfigSystemBean query(String paramCode) {

        // A bean is returned even when no row matches; only its two value fields are ever filled
        // from the table.
        ConfigSystemBean systemBean = new ConfigSystemBean();
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where paramCode =? ", new String[]{paramCode});
            if (cursor.moveToFirst()) {

                systemBean.setParamValue(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARAM_VALUE))));
                systemBean.setParamValue1(CommonUtil.judgmentTxtValue(cursor.getString(cursor.getColumnIndex(PARAM_VALUE1))));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return systemBean;
    }


    public void clearTable() {
        // Skips the delete when the table does not exist; DELETE removes all rows but keeps the
        // table.
        if (!isExistsTabel()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    /**
     * Scans sqlite_master table names for TABLE_NAME and stops at the first match.
     */
    private boolean isExistsTabel() {
        boolean isExit = false;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cur = db.rawQuery("select name from sqlite_master where type='table';", null);

        while (cur.moveToNext()) {
            if (cur.getString(0).equals(TABLE_NAME)) {
                isExit = true;
                break;
            }
        }
        cur.close();
        db.close();
        return isExit;
    }

}
