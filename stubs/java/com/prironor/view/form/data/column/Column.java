/* Stand-in for the maker's table view library (com.prironor.view.form): one column, its title and its cell texts as shown. */
package com.prironor.view.form.data.column;

import com.prironor.view.form.listener.OnColumnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Column {
    private final String columnName;
    private final List<String> datas = new ArrayList<>();
    private boolean fixed;
    private boolean reverseSort;
    private OnColumnItemClickListener onColumnItemClickListener;

    public Column(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    /** the cell texts in the order shown (sorting reorders them) */
    public List<String> getDatas() {
        return datas;
    }

    public boolean isFixed() {
        return fixed;
    }

    /** a fixed column stays at its place while the table scrolls sideways */
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isReverseSort() {
        return reverseSort;
    }

    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
    }

    /** columns made from maps have no child columns */
    public boolean isParent() {
        return false;
    }

    public OnColumnItemClickListener getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener onColumnItemClickListener) {
        this.onColumnItemClickListener = onColumnItemClickListener;
    }
}
