/*
 * Keeps print template elements in the SQLite table ta_print_template, inside the database
 * db_tms_main, with one row per element and a note type on each row. Callers create an instance
 * and then insert, query or delete; each of these data methods closes the database before it
 * returns. The boolean constructor wipes and recreates the table, while the other constructor only
 * logs whether the table exists. queryByTemplateType rebuilds a PrintTemplate for every row of a
 * note type, while queryPageByTemplateType parses only the note_json of the first such row into a
 * NoteConfig.
 */
package com.prironor.main.moduleprint.template.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.FastJsonUtils;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateAccess extends SQLiteOpenHelper {
    // 数据库名
    private final static String DATABASE_NAME = "db_tms_main";
    // 版本号
    private final static int DATABASE_VERSION = 1;
    // 票据类型
    private final String NOTE_TYPE = "note_type";
    // 打印类型
    private final String PRINT_TYPE = "print_type";
    // int 类型X
    private final String INT_X = "int_x";
    // int 类型Y
    private final String INT_Y = "int_y";
    // 内容
    private final String CONTEXT = "context";
    // 字体大小
    private final String TEXT_SIZE = "text_size";
    // 宽度
    private final String WIDTH = "width";
    // 高度
    private final String HEIGHT = "height";
    // 字体粗细
    private final String BOLD = "bold";
    // 字体旋转
    private final String ROTATE = "rotate";
    // 配置
    private final String CONFIG_JSON = "config_json";
    // 票据配置
    private final String NOTE_JSON = "note_json";

    /**
     * Every query here uses this constant except queryByTemplateType, which writes the table name
     * out literally, so a rename has to change both places.
     */
    private final String TABLE_NAME = "ta_print_template";

    private final String TAG = PrintTemplateAccess.class.getName();

    // 重建表
    public PrintTemplateAccess(Context context, boolean state) {
        // The state flag is not read. onUpgrade is called directly with versions 1 and 2, which
        // drops the table and creates it again, so every row is lost each time this constructor
        // runs. If the database file is new, getWritableDatabase runs onCreate before that.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        onUpgrade(this.getWritableDatabase(), 1, 2);
    }

    public PrintTemplateAccess(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // This branch only logs and does not create the table; SQLiteOpenHelper creates it through
        // onCreate the first time the database file is opened.
        if (!isExistsTabel()) {
            Log.i(TAG, "not such table:" + TABLE_NAME);
        } else {
            Log.i(TAG, "exists such table:" + TABLE_NAME);
        }
    }

    // 新增
    public void insert(List<PrintTemplate> printTemplateList) {

        // printTemplateList must not be null. All rows go in one transaction, so they are
        // committed together. A single ContentValues is reused, but every column is put again on
        // each pass, so no value carries over from the previous element.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        for (PrintTemplate template : printTemplateList) {
            values.put(NOTE_TYPE, template.getNoteType());
            values.put(PRINT_TYPE, template.getPrintType());
            values.put(INT_X, template.getIntX());
            values.put(INT_Y, template.getIntY());
            values.put(CONTEXT, CommonUtil.judgmentTxtValue(template.getContext()));
            values.put(TEXT_SIZE, template.getTextSize());
            values.put(WIDTH, template.getWidth());
            // The entity's high field is written to the height column.
            values.put(HEIGHT, template.getHigh());
            values.put(BOLD, template.getBold());
            values.put(ROTATE, template.getRotate());
            values.put(CONFIG_JSON, CommonUtil.judgmentTxtValue(template.getConfigJson()));
            values.put(NOTE_JSON, CommonUtil.judgmentTxtValue(template.getNoteJson()));
            Log.i(TAG, "insert:" + new Gson().toJson(template));
            db.insert(TABLE_NAME, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public NoteConfig queryPageByTemplateType(int noteType) {
        NoteConfig noteConfig = new NoteConfig();
        SQLiteDatabase db = this.getReadableDatabase();
        // The int code is bound as text to match the text column, so 11002 is bound as "11002".
        // The 1=1 term does not narrow the filter.
        Cursor cursor = db.rawQuery(String.format("select * from %s where 1=1 and %s=?", TABLE_NAME, NOTE_TYPE), new String[]{String.valueOf(noteType)});
        String noteJson = null;
        // Only the first matching row is read. If there is no match, or its note_json is empty,
        // the method returns the default NoteConfig created above rather than null.
        if (cursor.moveToFirst()) {
            noteJson = cursor.getString(cursor.getColumnIndex(NOTE_JSON));
            if (!TextUtils.isEmpty(noteJson)) {
                noteConfig = FastJsonUtils.parseToObject(noteJson, NoteConfig.class);
            }
        }
        cursor.close();
        db.close();

        Log.i(TAG, new Gson().toJson(noteConfig));
        return noteConfig;
    }

    // 查询
    public List<PrintTemplate> queryByTemplateType(String noteType) {
        // There is no ORDER BY, so elements come back in whatever order SQLite returns them. With
        // no match the list is empty.
        List list = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from ta_print_template where " + this.NOTE_TYPE + " =?", new String[]{noteType});
        while (cursor.moveToNext()) {
            PrintTemplate printTemplate = new PrintTemplate();
            printTemplate.setNoteType(cursor.getString(cursor.getColumnIndex(this.NOTE_TYPE)));
            printTemplate.setPrintType(cursor.getString(cursor.getColumnIndex(this.PRINT_TYPE)));
            printTemplate.setIntX(cursor.getInt(cursor.getColumnIndex(this.INT_X)));
            printTemplate.setIntY(cursor.getInt(cursor.getColumnIndex(this.INT_Y)));
            printTemplate.setContext(cursor.getString(cursor.getColumnIndex(this.CONTEXT)));
            printTemplate.setTextSize(cursor.getInt(cursor.getColumnIndex(this.TEXT_SIZE)));
            printTemplate.setWidth(cursor.getInt(cursor.getColumnIndex(this.WIDTH)));
            printTemplate.setHigh(cursor.getInt(cursor.getColumnIndex(this.HEIGHT)));
            printTemplate.setBold(cursor.getInt(cursor.getColumnIndex(this.BOLD)));
            printTemplate.setRotate(cursor.getInt(cursor.getColumnIndex(this.ROTATE)));
            printTemplate.setConfigJson(cursor.getString(cursor.getColumnIndex(this.CONFIG_JSON)));
            printTemplate.setNoteJson(cursor.getString(cursor.getColumnIndex(this.NOTE_JSON)));
            Log.i(TAG, "queryByTemplateType:" + new Gson().toJson(printTemplate));
            list.add(printTemplate);
        }
        cursor.close();
        db.close();
        return list;
    }

    // 删除
    public void deleteByTemplateType(int noteType) {
        // Checking first means that a call made before the table exists does nothing instead of
        // failing.
        if (!isExistsTabel()) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, "" + NOTE_TYPE + "=?", new String[]{String.valueOf(noteType)});
        db.close();
    }

    public void clearTable() {

        if (!isExistsTabel()) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row but keeps the table. AUTOINCREMENT _id values keep counting from where
        // they stopped rather than restarting.
        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.close();
    }

    // 判断表ta_print_template是否存在
    private boolean isExistsTabel() {
        // Reads every table name from sqlite_master and compares each one with TABLE_NAME. It
        // closes its own handle, so a caller that goes on to write opens the database again.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select name from sqlite_master where type='table';";
        Cursor cursor = db.rawQuery(sql, null);
        boolean result = false;
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals(TABLE_NAME)) {
                result = true;
                break;
            }
        }
        cursor.close();
        db.close();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the only key and nothing makes note_type unique, so one note type can hold many
        // rows, one for each element.
        String sql = "Create table " + TABLE_NAME
                + "("
                + "_id integer primary key autoincrement,"
                + NOTE_TYPE + " text, "
                + PRINT_TYPE + " text, "
                + INT_X + " INT, "
                + INT_Y + " INT, "
                + CONTEXT + " text, "
                + TEXT_SIZE + " INT, "
                + WIDTH + " INT, "
                + HEIGHT + " INT, "
                + BOLD + " INT, "
                + ROTATE + " INT, "
                + CONFIG_JSON + " text, "
                + NOTE_JSON + " text);";
        db.execSQL(sql);
        Log.i(TAG, "onCreate sql:" + sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version numbers are ignored: every upgrade drops the table along with its rows and
        // rebuilds it through onCreate.
        db.execSQL(" DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
        Log.i(TAG, "onUpgrade");
    }
}
