/* Stand-in for the maker's table view library (com.prironor.view.form): a content cell's row. */
package com.prironor.view.form.data;

public class CellInfo {
    /** the row as shown, from 0 */
    public int row;
}
