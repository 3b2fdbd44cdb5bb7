package com.prironor.main.core.util.log;

import android.widget.Toast;

import com.prironor.main.core.util.X;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show();
    }
}
