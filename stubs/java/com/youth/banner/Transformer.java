// Stand-in for Banner (not served by the registry): page change animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** The leaving page stays, the coming page fades and grows in from behind. */
    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        if (position <= 0 || position > 1) {
            page.setAlpha(position < -1 || position > 1 ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
