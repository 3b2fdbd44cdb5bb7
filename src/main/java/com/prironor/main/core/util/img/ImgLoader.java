/*
 * Three overloads load an image from a path string, a Uri or a resource id into an ImageView
 * through Glide, with the request tied to the given Context's lifecycle.
 */
package com.prironor.main.core.util.img;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载器
 */
public class ImgLoader {

    public static void bindImg(Context ctx, String path, ImageView imageView) {
        Glide.with(ctx).load(path).into(imageView);
    }

    public static void bindImg(Context ctx, Uri uri, ImageView imageView) {
        Glide.with(ctx).load(uri).into(imageView);
    }

    public static void bindImg(Context ctx, int resId, ImageView imageView) {
        Glide.with(ctx).load(resId).into(imageView);
    }
}
