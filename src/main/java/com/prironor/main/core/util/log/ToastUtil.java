/*
 * Shows short toasts with the application context, from any thread.
 */
package com.prironor.main.core.util.log;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prironor.main.core.util.X;

/**
 * Toast 提示
 */
public class ToastUtil {

    /**
     * 可在任意线程调用(如打印线程), 在主线程显示
     */
    public static void showToast(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A toast must be shown on a looper thread, so the call reposts itself to the main
            // looper, where the check then passes.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show();
    }
}
