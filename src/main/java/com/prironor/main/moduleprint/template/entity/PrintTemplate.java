/*
 * Holds one print template element as stored in a ta_print_template row: its note type, print
 * type, position, text, size, weight, rotation and two JSON strings. PrintTemplateAccess fills it
 * through the setters when reading rows and reads it through the getters when inserting them. The
 * JSON strings stay raw until getExtentConfigJson or getNoteConfig parses them.
 */
package com.prironor.main.moduleprint.template.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

public class PrintTemplate {

    // 票据类型
    private String noteType;
    // 打印类型
    private String printType;
    // int 类型X
    private int intX;
    // int 类型Y
    private int intY;
    // 内容
    private String context;
    // 字体大小
    private int textSize;
    // 宽度
    private int width;
    // 高度
    private int high;
    // 字体粗细
    private int bold;
    // 字体旋转
    private int rotate;
    // 配置
    private String configJson;
    // 票据配置
    private String noteJson;
    // 打印配置
    private NoteConfig noteConfig;

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public int getIntX() {
        return intX;
    }

    public void setIntX(int intX) {
        this.intX = intX;
    }

    public int getIntY() {
        return intY;
    }

    public void setIntY(int intY) {
        this.intY = intY;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * high is the value kept in the height column of PrintTemplateAccess.
     */
    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getBold() {
        return bold;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getConfigJson() {
        return configJson;
    }

    /**
     * Parses configJson with Gson on every call, so each call returns a new object. Null or empty
     * text gives null, while malformed JSON makes Gson throw.
     */
    public ExtentConfigJson getExtentConfigJson() {
        if (TextUtils.isEmpty(configJson)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(configJson, ExtentConfigJson.class);
        }
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }

    /**
     * Parses noteJson anew on every call and returns null when it is null or empty.
     * queryPageByTemplateType differs here, since it falls back to a default NoteConfig instead.
     */
    public NoteConfig getNoteConfig() {
        if (TextUtils.isEmpty(noteJson)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(noteJson, NoteConfig.class);
        }
    }

    public String getNoteJson() {
        return noteJson;
    }

    public void setNoteJson(String noteJson) {
        this.noteJson = noteJson;
    }
}
