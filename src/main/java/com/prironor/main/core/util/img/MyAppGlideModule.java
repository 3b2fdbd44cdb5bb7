package com.prironor.main.core.util.img;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * glide框架配置
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {}
