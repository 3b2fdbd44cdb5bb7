/*
 * Static helpers that normalize server values for display, join lists and start a phone call.
 */
package com.prironor.main.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 金额/数量: null、空串或 "null" 时为 "0"
     */
    public static String judgmentCostValue(String value) {
        // The literal text "null" counts as empty too. For example, "null" gives "0" and "12.5"
        // stays "12.5".
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "0";
        }
        return value;
    }

    /**
     * 文本: null 或 "null" 时为 ""
     */
    public static String judgmentTxtValue(Object value) {
        if (value == null || "null".equals(value.toString())) {
            return "";
        }
        return value.toString();
    }

    /**
     * 列表拼成逗号分隔的字符串
     */
    public static String list2String(List<String> list) {
        if (list == null) {
            return "";
        }
        // For example, ["a","b"] gives "a,b", and an empty list gives "".
        return TextUtils.join(",", list);
    }

    /**
     * 拨打电话
     */
    public static void callPhoneNumber(Activity activity, String phoneNumber) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it, startActivity
        // throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }
}
