/*
 * Banner image loader that casts each banner path to a String, parses it into a Uri and leaves
 * loading into the ImageView to ImgLoader.
 */
package com.prironor.main.modulemain.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.prironor.main.core.util.img.ImgLoader;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Uri uri = Uri.parse((String) path);
        ImgLoader.bindImg(context, uri, imageView);
    }

}
