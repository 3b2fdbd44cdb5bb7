/*
 * Opens a file in another app through a FileProvider content URI, and provides a cache
 * subdirectory for compressed images.
 */
package com.prironor.main.core.util.file;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.prironor.main.core.util.X;

import java.io.File;

/**
 * 文件工具
 */
public class FileOpenUtil {

    /**
     * 用系统中能打开该类型的应用打开文件 (经 FileProvider)
     */
    public static void openFile(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 图片压缩(Luban)后的存放目录
     */
    public static String getLubanPath() {
        File dir = new File(X.app().getCacheDir(), "luban");
        // mkdirs does nothing when the directory already exists, so repeated calls are harmless.
        dir.mkdirs();
        return dir.getPath();
    }
}
