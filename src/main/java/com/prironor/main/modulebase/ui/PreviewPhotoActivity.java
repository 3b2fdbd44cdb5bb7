/*
 * Swipeable preview of the images listed in the launching Intent: "urls" is a string ArrayList,
 * and "currentPosition" is a string holding the starting index. Each page is a new ImageView
 * filled by ImgLoader, added to the pager in instantiateItem and removed in destroyItem.
 */
package com.prironor.main.modulebase.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.img.ImgLoader;
import com.prironor.main.modulebase.R;

import java.util.List;

/**
 * 图片预览: urls 的图片, 从第 currentPosition 张开始, 左右滑动切换
 */
@Route(path = "/base/PreviewPhotoActivity")
public class PreviewPhotoActivity extends BaseActivity<IBasePresenter> {

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.base_activity_preview_photo;
    }

    @Override
    protected void initView() {
        setToolbarTitle("图片预览");
        // urls must be present, because getCount reads its size and a missing extra throws
        // NullPointerException when the pager first asks for the count.
        List<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager photos = findViewById(R.id.previewPhoto_photos_vp);
        photos.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView photo = new ImageView(container.getContext());
                ImgLoader.bindImg(PreviewPhotoActivity.this, urls.get(position), photo);
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter. Integer.parseInt throws NumberFormatException if "currentPosition" is missing
        // or not a number; for example, "2" opens on the third image.
        photos.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("currentPosition")));
    }

    @Override
    protected void initEvent() {
    }
}
