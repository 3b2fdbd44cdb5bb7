/*
 * Paper setup for one note type, in millimetres. The HD100 layout turns paperHigh into dots for
 * the page height (for example, 100 mm becomes 800) and treats any type ending with
 * TemplateConfig.PaperType.LABLE as label paper.
 */
package com.prironor.main.moduleprint.template.entity;

/**
 * 票据纸张: 宽、高(mm)及纸张类型(以 lable 结尾为标签纸)
 */
public class NoteConfig {
    private int paperWidth;
    private int paperHigh;
    private String paperType;

    public int getPaperWidth() {
        return paperWidth;
    }

    public void setPaperWidth(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    public int getPaperHigh() {
        return paperHigh;
    }

    public void setPaperHigh(int paperHigh) {
        this.paperHigh = paperHigh;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
}
