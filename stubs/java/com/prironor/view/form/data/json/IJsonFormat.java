/* Stand-in for the maker's table view library (com.prironor.view.form): how JsonHelper turns JSON rows into table rows. */
package com.prironor.view.form.data.json;

import com.google.gson.JsonElement;

import java.util.Map;

public interface IJsonFormat {

    /** JSON key -> column title, in column order */
    Map<String, String> getColumnNames();

    /** the text shown for a value (null when the row lacks the key) */
    String format(String key, JsonElement value);
}
