/* Stand-in for the maker's table view library (com.prironor.view.form): what SmartTable shows and in which styles. */
package com.prironor.view.form.core;

import android.graphics.Color;

import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.format.sequence.BaseSequenceFormat;
import com.prironor.view.form.data.style.FontStyle;

public class TableConfig {
    private static final FontStyle DEFAULT_STYLE = new FontStyle(36, Color.BLACK);

    boolean showTableTitle;
    boolean showXSequence;
    boolean fixedXSequence;
    boolean fixedYSequence;
    FontStyle tableTitleStyle = DEFAULT_STYLE;
    FontStyle xSequenceStyle = DEFAULT_STYLE;
    FontStyle ySequenceStyle = DEFAULT_STYLE;
    FontStyle contentStyle = DEFAULT_STYLE;
    FontStyle columnTitleStyle = DEFAULT_STYLE;
    FontStyle countStyle = DEFAULT_STYLE;
    BaseBackgroundFormat xSequenceBackground;
    BaseBackgroundFormat ySequenceBackground;
    BaseBackgroundFormat columnTitleBackground;
    BaseBackgroundFormat countBackground;
    int leftAndTopBackgroundColor;
    BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    BaseCellBackgroundFormat<Integer> xSequenceCellBgFormat;
    BaseCellBackgroundFormat<Integer> ySequenceCellBgFormat;
    BaseSequenceFormat ySequenceFormat = new BaseSequenceFormat();

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    /** the column letters stay on top while the rows scroll */
    public TableConfig setFixedXSequence(boolean fixedXSequence) {
        this.fixedXSequence = fixedXSequence;
        return this;
    }

    /** the row numbers stay on the left while the columns scroll */
    public TableConfig setFixedYSequence(boolean fixedYSequence) {
        this.fixedYSequence = fixedYSequence;
        return this;
    }

    public TableConfig setTableTitleStyle(FontStyle tableTitleStyle) {
        this.tableTitleStyle = tableTitleStyle;
        return this;
    }

    public TableConfig setXSequenceStyle(FontStyle xSequenceStyle) {
        this.xSequenceStyle = xSequenceStyle;
        return this;
    }

    public TableConfig setYSequenceStyle(FontStyle ySequenceStyle) {
        this.ySequenceStyle = ySequenceStyle;
        return this;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setCountStyle(FontStyle countStyle) {
        this.countStyle = countStyle;
        return this;
    }

    public TableConfig setXSequenceBackground(BaseBackgroundFormat xSequenceBackground) {
        this.xSequenceBackground = xSequenceBackground;
        return this;
    }

    public TableConfig setYSequenceBackground(BaseBackgroundFormat ySequenceBackground) {
        this.ySequenceBackground = ySequenceBackground;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    /** background of the total rows */
    public TableConfig setCountBackground(BaseBackgroundFormat countBackground) {
        this.countBackground = countBackground;
        return this;
    }

    public TableConfig setLeftAndTopBackgroundColor(int leftAndTopBackgroundColor) {
        this.leftAndTopBackgroundColor = leftAndTopBackgroundColor;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat) {
        this.contentCellBackgroundFormat = contentCellBackgroundFormat;
        return this;
    }

    public TableConfig setXSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> xSequenceCellBgFormat) {
        this.xSequenceCellBgFormat = xSequenceCellBgFormat;
        return this;
    }

    public TableConfig setYSequenceCellBgFormat(BaseCellBackgroundFormat<Integer> ySequenceCellBgFormat) {
        this.ySequenceCellBgFormat = ySequenceCellBgFormat;
        return this;
    }

    /** row numbers: 1 is the column title row, the rows of data follow */
    public TableConfig setYSequenceFormat(BaseSequenceFormat ySequenceFormat) {
        this.ySequenceFormat = ySequenceFormat;
        return this;
    }
}
