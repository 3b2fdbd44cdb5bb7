// Stand-in for the maker's libdialog (not served by the registry): one progress or message dialog at a time.
package com.prironor.libdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
    private static Dialog current;

    public static void createProgressDialog(Context context, String title, String msg) {
        dismissDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        show(dialog);
    }

    /** cancelText null: only the confirm button. */
    public static void createMessageDialog(Context context, String msg, String okText, String cancelText, final CallbackMsg callback) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText, (d, which) -> callback.confirmClick());
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (d, which) -> callback.cancelClick());
        }
        show(builder.create());
    }

    public static void dismissDialog() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window went with a finished activity
            }
        }
    }

    private static void show(Dialog dialog) {
        current = dialog;
        dialog.show();
    }
}
