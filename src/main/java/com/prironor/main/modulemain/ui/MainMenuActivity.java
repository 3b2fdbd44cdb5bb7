/*
 * Top-level shell screen. It sets the toolbar title, hides the toolbar back icon and places a new
 * MainHomeFragment in its content frame. It creates no presenter and registers no events.
 */
package com.prironor.main.modulemain.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.home.MainHomeFragment;

/**
 * 主界面: 承载首页 MainHomeFragment
 */
@Route(path = "/main/MainMenuActivity")
public class MainMenuActivity extends BaseActivity {

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_main_menu;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.main_home_title_bar));
        mToolbarBackIv.setVisibility(View.GONE);
        // replace rather than add, so a fragment already in the frame is swapped out, not stacked.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_menu_content_fl, new MainHomeFragment())
                .commit();
    }

    @Override
    protected void initEvent() {
    }
}
