/* Stand-in for the maker's table view library (com.prironor.view.form): a tap on a cell of a column. */
package com.prironor.view.form.listener;

import com.prironor.view.form.data.column.Column;

public interface OnColumnItemClickListener {
    /**
     * @param o        the row (its map) the cell belongs to
     * @param position the row's place in the data given to the table, sorting aside
     */
    void onClick(Column column, String value, Object o, int position);
}
