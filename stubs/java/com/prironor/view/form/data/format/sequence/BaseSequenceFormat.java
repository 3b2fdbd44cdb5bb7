/* Stand-in for the maker's table view library (com.prironor.view.form): the text of a sequence cell (row number). */
package com.prironor.view.form.data.format.sequence;

public abstract class BaseSequenceFormat {

    public abstract String format(Integer position);
}
