/*
 * Fills an AutoCompleteTextView with suggestions from local lookups: department names, truck codes
 * or driver names that match what the user has typed. Each method reads the trimmed text, queries
 * its access class and installs a FilterAdapter only when something matched.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import com.prironor.main.core.adapter.FilterAdapter;
import com.prironor.main.core.util.X;

import java.util.List;

public class AccessUtil {

    /**
     * @description 模糊查询提货网点名称
     */
    public static void getDeptNameByQry(Context context, AutoCompleteTextView textView) {
        String deptName = textView.getText().toString().trim();
        // When nothing has been typed, no query runs and any adapter already on the view stays.
        if (TextUtils.isEmpty(deptName)) {
            return;
        }

        DepartmentAccess access = new DepartmentAccess(context);
        List<String> stringList = access.queryDeptNameByQry(deptName);
        // When nothing matches, the previous adapter stays; a threshold of 1 makes the dropdown
        // open after a single typed character.
        if (stringList != null && stringList.size() > 0) {
            FilterAdapter adapter = new FilterAdapter(context, android.R.layout.simple_list_item_1, stringList);
            textView.setAdapter(adapter);
            textView.setThreshold(1);
        }
    }

    /**
     * @description 模糊查询车辆编号
     */
    public static void getTruckCodeByQry(Context context, AutoCompleteTextView autoCompTruckCode) {
        String truckCode = autoCompTruckCode.getText().toString().trim();
        if (TextUtils.isEmpty(truckCode)) {
            return;
        }
        // Unlike the department lookup, the access object is built on X.app(), while the adapter
        // still uses the context that was passed in.
        TruckAccess access = new TruckAccess(X.app());
        List<String> stringList = access.queryTruckCodeList(truckCode);
        if (stringList != null && stringList.size() > 0) {

            // Uses the one-line dropdown item layout, where the department lookup uses the simple
            // list item layout.
            FilterAdapter adapter = new FilterAdapter(context, android.R.layout.simple_dropdown_item_1line, stringList);
            autoCompTruckCode.setAdapter(adapter);
            autoCompTruckCode.setThreshold(1);
        }

    }

    /**
     * @description 模糊查询司机姓名
     */
    public static void getDriverNameByQry(Context context, AutoCompleteTextView autoCompDriverName) {
        String driverName = autoCompDriverName.getText().toString().trim();
        if (TextUtils.isEmpty(driverName)) {
            return;
        }

        DriverAccess access = new DriverAccess(X.app());
        List<String> stringList = access.queryDriverName(driverName);
        if (stringList != null && stringList.size() > 0) {
            FilterAdapter adapter = new FilterAdapter(context, android.R.layout.simple_dropdown_item_1line, stringList);
            autoCompDriverName.setAdapter(adapter);
            autoCompDriverName.setThreshold(1);
        }
    }

}
