/*
 * Base screen that wraps each subclass layout in a shared toolbar frame. It drives setup through
 * template methods in a fixed order: initLayout for the content, then initPresenter, initView and
 * initEvent. On destroy it disposes its own subscriptions and detaches the presenter, which
 * cancels the presenter's requests.
 */
package com.prironor.main.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironor.main.core.R;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.util.X;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类: 标题栏 + initLayout 的内容, 依次调用 initPresenter、initView、initEvent
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;
    /**
     * Subscriptions made directly by the activity rather than through the presenter.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected TextView mToolbarTitle;
    protected ImageView mToolbarBackIv;
    protected ImageView mToolbarOptionIv;
    protected TextView mToolbarOptionTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_base);
        mToolbarTitle = findViewById(R.id.core_toolbar_title_tv);
        mToolbarBackIv = findViewById(R.id.core_toolbar_back_iv);
        mToolbarOptionIv = findViewById(R.id.core_toolbar_option_iv);
        mToolbarOptionTv = findViewById(R.id.core_toolbar_option_tv);
        // The back arrow behaves like the system back key.
        mToolbarBackIv.setOnClickListener(v -> onBackPressed());
        FrameLayout content = findViewById(R.id.core_content_layout);
        // The content is inflated before initPresenter, so views from initLayout already exist
        // when initView looks them up.
        LayoutInflater.from(this).inflate(initLayout(), content, true);
        // mPresenter stays null unless initPresenter assigns it, which is why onDestroy checks it.
        initPresenter();
        initView();
        initEvent();
    }

    protected abstract void initPresenter();

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initEvent();

    protected void setToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    /**
     * 标题栏右侧的文字按钮
     */
    protected void setToolbarOptionTv(String text) {
        mToolbarOptionTv.setText(text);
        // The text button is made visible only when a subclass sets its text.
        mToolbarOptionTv.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishThis() {
        finish();
    }

    /**
     * 退出程序
     */
    protected void exitApp() {
        // Finishes every activity that X is tracking, not just this one.
        X.finishAll();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        // The presenter is detached before super.onDestroy, so its pending callbacks are cancelled
        // while the views still exist.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
