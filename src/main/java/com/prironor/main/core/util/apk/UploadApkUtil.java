/*
 * Downloads an installer through the shared Retrofit client while a progress dialog is shown,
 * writing it to a fixed file on an io thread. On the main thread it then hands the file to the
 * system installer through a FileProvider URI. Any failure closes the dialog and shows a toast.
 */
package com.prironor.main.core.util.apk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载新版本的安装包并打开安装
 */
public class UploadApkUtil {

    @SuppressLint("CheckResult")
    public static void upLoadAPK(final Activity activity, String url) {
        DialogUtil.createProgressDialog(activity, "温馨提示", "正在下载新版本...");
        // The name is fixed, so each download overwrites the previous file.
        final File apk = new File(activity.getExternalFilesDir(null), "tms.apk");
        RetrofitUtil.init().create(CommonService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // try-with-resources closes both streams even when copying fails; the error
                    // then reaches the error handler below.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    return apk;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    DialogUtil.dismissDialog();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match a FileProvider that is declared for packageName +
                    // ".fileprovider".
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                            "application/vnd.android.package-archive");
                    // The read permission lets the installer open the content URI; NEW_TASK starts
                    // it as a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }, e -> {
                    DialogUtil.dismissDialog();
                    ToastUtil.showToast("下载失败: " + e.getMessage());
                });
    }
}
