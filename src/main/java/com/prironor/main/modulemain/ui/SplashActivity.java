/*
 * Splash screen that sets up the location SDK, then forwards to the login route one second after
 * each onStart and finishes itself. A Handler holds the pending navigation. It is cleared before
 * reposting and again on destroy, so only one navigation is ever pending. Every key press is
 * consumed, and an initial back press exits the app.
 */
package com.prironor.main.modulemain.ui;

import android.os.Handler;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.libbaidumap.utils.LocationUtil;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.SplashContract;
import com.prironor.main.modulemain.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    private Handler mHandler;

    @Override
    protected void initPresenter() {
        mPresenter = new SplashPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void initView() {
        // Builds a second SplashPresenter, replacing the one made in initPresenter.
        mPresenter = new SplashPresenter(this);
        //---注册定位sdk
        LocationUtil.initSDK(getApplicationContext());
    }

    @Override
    protected void initEvent() {
        LocationUtil.initLocation(SplashActivity.this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mHandler != null) {
            // Drops any navigation still pending from an earlier onStart, so returning to the
            // screen does not queue a second jump to login.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
            ARouter.getInstance().build("/main/LoginActivity").navigation();
            finish();
        }, 1 * 1000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitApp();
        }
        // Returning true for every key consumes them all, so no key reaches the default handling
        // while the splash is shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending navigation so it cannot fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

}
