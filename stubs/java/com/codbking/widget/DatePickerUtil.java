// Stand-in for codbking's date picker (not served by the registry): a year/month dialog that writes "yyyy-MM"
// into the given field.
package com.codbking.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerUtil {

    public static void showMonthDialog(Context context, final TextView target) {
        Calendar now = Calendar.getInstance();
        final NumberPicker year = picker(context, now.get(Calendar.YEAR) - 20, now.get(Calendar.YEAR) + 5, now.get(Calendar.YEAR));
        final NumberPicker month = picker(context, 1, 12, now.get(Calendar.MONTH) + 1);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setTitle("选择月份")
                .setView(layout)
                .setPositiveButton("确定", (d, w) -> target.setText(
                        String.format(Locale.US, "%d-%02d", year.getValue(), month.getValue())))
                .setNegativeButton("取消", null)
                .show();
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
