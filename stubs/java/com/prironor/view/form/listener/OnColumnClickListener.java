/* Stand-in for the maker's table view library (com.prironor.view.form): a tap on a column title. */
package com.prironor.view.form.listener;

import com.prironor.view.form.data.column.ColumnInfo;

public interface OnColumnClickListener {
    void onClick(ColumnInfo columnInfo);
}
