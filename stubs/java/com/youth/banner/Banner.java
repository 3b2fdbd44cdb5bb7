// Stand-in for Banner (not served by the registry): a ViewPager of images drawn by the given ImageLoader,
// with an optional title line and a "page/total" indicator, turning pages by itself while auto play runs.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** Indicator positions for setIndicatorGravity. */
    private static final int LEFT = 5, RIGHT = 7;

    private final ViewPager pager;
    private final TextView titleTv, indicatorTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int bannerStyle = 1, delayTime = 2000;
    private boolean autoPlay = true;

    /**
     * Turns from the last page back to the first with an ordinary page change, where Banner loops
     * past the last image to the first. It also keeps turning while the banner is touched, where
     * Banner stops auto play on a touch and resumes it on release.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTv = barText(context, Gravity.BOTTOM | Gravity.START);
        indicatorTv = barText(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showBar(position);
            }
        });
    }

    private TextView barText(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(16, 8, 16, 8);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    /** 0: no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == LEFT ? Gravity.START : type == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicatorTv.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicatorTv.requestLayout();
        return this;
    }

    /** Shows the pages set so far; call after the setters. */
    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showBar(0);
        startAutoPlay();
        return this;
    }

    private void showBar(int position) {
        String title = position < titles.size() ? titles.get(position) : "";
        titleTv.setText(title);
        titleTv.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        indicatorTv.setText((position + 1) + "/" + images.size());
        // Any non-zero style shows the "page/total" text, where in Banner the default style 1
        // draws dots and only its number styles show a count.
        indicatorTv.setVisibility(bannerStyle == 0 || images.isEmpty() ? GONE : VISIBLE);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(turnPage);
        if (autoPlay) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turnPage);
    }
}
