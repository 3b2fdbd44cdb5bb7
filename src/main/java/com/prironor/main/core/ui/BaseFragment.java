/*
 * Base fragment that runs setup once its view exists. It defers data loading to the first
 * onResume, so a fragment that has been created but not yet shown does no loading.
 */
package com.prironor.main.core.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prironor.main.core.presenter.IBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类: 视图创建后依次调用 initPresenter、initView、initEventAndData, 首次显示时 loadFragment
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    protected P mPresenter;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Survives view recreation, so loadFragment runs once per fragment instance, not once per
     * view.
     */
    private boolean mLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        // A subclass returns false from initView to skip initEventAndData.
        if (initView(view)) {
            initEventAndData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            loadFragment();
        }
    }

    protected abstract void initPresenter();

    /**
     * @return false 时不再初始化事件和数据
     */
    protected abstract boolean initView(View view);

    protected abstract void initEventAndData();

    protected abstract void loadFragment();

    @Override
    public void finishThis() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs when the view is torn down, not when the fragment is destroyed, so requests stop
        // even if the fragment instance is kept.
        compositeDisposable.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
