/*
 * Per-text wrapping overrides; in the HD100 layout, a zero line height falls back to 3 ×
 * magnification + 1 mm.
 */
package com.prironor.main.moduleprint.template.entity;

/**
 * 文本的扩展配置: 每行字数与行高
 */
public class ExtentConfigJson {
    // 每行字数, 0 为不换行
    private int textLength;
    // 行高, 0 为按字体大小
    private int textHight;

    public int getTextLength() {
        return textLength;
    }

    public int getTextHight() {
        return textHight;
    }
}
