/*
 * Opens the Matisse picker, limited to images and to at most maxSelectable picks. The calling
 * activity receives the result under requestCode.
 */
package com.prironor.main.core.util.img;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 从相册选择图片, 结果在 onActivityResult 中以 Matisse.obtainPathResult 取得
 */
public class ImgChoice {

    public static void choosePic(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(maxSelectable)
                .forResult(requestCode);
    }
}
