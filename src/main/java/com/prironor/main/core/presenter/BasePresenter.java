/*
 * Presenters register each request's Disposable here, and detachView disposes all of them at once
 * when the owning screen goes away.
 */
package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类: 统一管理请求的订阅, 界面销毁时一起取消
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected final String TAG = getClass().getSimpleName();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        // clear() disposes the subscriptions but keeps the container usable, so the presenter can
        // subscribe again after detaching.
        mCompositeDisposable.clear();
    }
}
