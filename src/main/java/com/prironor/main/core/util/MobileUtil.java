/*
 * Reads device identity and this app's installed version from the system. It returns empty strings
 * instead of null when a value is unavailable.
 */
package com.prironor.main.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备与应用版本信息
 */
public class MobileUtil {

    /**
     * 设备标识(ANDROID_ID)
     */
    public static String getIemiNo(Context context) {
        // A null id becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getLocalVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is returned as text, so 12 becomes "12".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 设备型号, 扫描管理器据此选择扫描方式
     */
    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * Returns null on NameNotFoundException, so both version getters fall back to "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
