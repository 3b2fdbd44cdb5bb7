/*
 * Stand-in for the maker's table view library (com.prironor.view.form): what SmartTable shows and in
 * which styles. It draws no row or column numbers and no cell colours, so their settings are taken
 * and not used.
 */
package com.prironor.view.form.core;

import android.graphics.Color;

import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.format.sequence.BaseSequenceFormat;
import com.prironor.view.form.data.style.FontStyle;

/**
 * Keeps the font styles, the table-title flag and the column-title background in package-visible
 * fields, all text styles starting from one shared 36 px black FontStyle; every setter returns
 * this for chaining, and the sequence, count and cell-colour setters drop their argument.
 */
public class TableConfig {
    private static final FontStyle DEFAULT_STYLE = new FontStyle(36, Color.BLACK);

    boolean showTableTitle;
    FontStyle tableTitleStyle = DEFAULT_STYLE;
    FontStyle contentStyle = DEFAULT_STYLE;
    FontStyle columnTitleStyle = DEFAULT_STYLE;
    BaseBackgroundFormat columnTitleBackground;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        return this;
    }

    /** the rows and the total rows */
    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setFixedXSequence(boolean fixedXSequence) {
        return this;
    }

    public TableConfig setFixedYSequence(boolean fixedYSequence) {
        return this;
    }

    public TableConfig setXSequenceStyle(FontStyle xSequenceStyle) {
        return this;
    }

    public TableConfig setYSequenceStyle(FontStyle ySequenceStyle) {
        return this;
    }

    public TableConfig setCountStyle(FontStyle countStyle) {
        return this;
    }

    public TableConfig setXSequenceBackground(BaseBackgroundFormat xSequenceBackground) {
        return this;
    }

    public TableConfig setYSequenceBackground(BaseBackgroundFormat ySequenceBackground) {
        return this;
    }

    public TableConfig setCountBackground(BaseBackgroundFormat countBackground) {
        return this;
    }

    public TableConfig setLeftAndTopBackgroundColor(int leftAndTopBackgroundColor) {
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat) {
        return this;
    }

    public TableConfig setXSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> xSequenceCellBgFormat) {
        return this;
    }

    public TableConfig setYSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> ySequenceCellBgFormat) {
        return this;
    }

    public TableConfig setYSequenceFormat(BaseSequenceFormat ySequenceFormat) {
        return this;
    }
}
