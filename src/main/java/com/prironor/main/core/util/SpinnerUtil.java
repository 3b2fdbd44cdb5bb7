/*
 * Selects a spinner row by its displayed text.
 */
package com.prironor.main.core.util;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Spinner 工具
 */
public class SpinnerUtil {

    /**
     * 选中文字等于 value 的一项
     */
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares String.valueOf of each item and stops at the first match. If nothing
            // matches, the selection is left unchanged.
            if (String.valueOf(adapter.getItem(i)).equals(value)) {
                spinner.setSelection(i, true);
                return;
            }
        }
    }
}
