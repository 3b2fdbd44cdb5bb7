/*
 * Keeps a single signature image at a fixed cache path, so each save replaces the previous one and
 * getSignatureBitmap returns the latest.
 */
package com.prironor.main.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 电子签名图片: 签名界面确认时保存, 上传时取出
 */
public class SignatureBitmapUtil {

    public static void saveSignatureBitmap(Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(getSignatureBitmap())) {
            // PNG is lossless, and the quality value of 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * 最近一次确认的签名图片文件
     */
    public static File getSignatureBitmap() {
        return new File(X.app().getCacheDir(), "signature.png");
    }
}
