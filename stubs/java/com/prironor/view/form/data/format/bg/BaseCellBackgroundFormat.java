/* Stand-in for the maker's table view library (com.prironor.view.form): a background colour chosen per cell (0 = none). */
package com.prironor.view.form.data.format.bg;

public abstract class BaseCellBackgroundFormat<T> {

    public abstract int getBackGroundColor(T t);
}
