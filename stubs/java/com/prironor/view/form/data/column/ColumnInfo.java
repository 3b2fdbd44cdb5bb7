/* Stand-in for the maker's table view library (com.prironor.view.form): a column title cell, where it lies unscrolled (px). */
package com.prironor.view.form.data.column;

public class ColumnInfo {
    public final Column column;
    public int left;
    public int top;
    public int width;
    /** also the height of every row of the table */
    public int height;

    public ColumnInfo(Column column) {
        this.column = column;
    }
}
