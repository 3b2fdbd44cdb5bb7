/*
 * Base subscriber for requests: subclasses supply onNext, while any error is logged, the shared
 * progress dialog is closed and a toast is optionally shown.
 */
package com.prironor.main.core.http.rx;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 请求的统一观察者: 出错时关闭进度框并提示错误信息
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public BaseObserver(IBaseView view) {
    }

    @Override
    public void onError(Throwable e) {
        onError(e, true);
    }

    /**
     * @param showToast 是否提示错误信息
     */
    public void onError(Throwable e, boolean showToast) {
        LogUtils.e("请求失败: " + e.getMessage());
        DialogUtil.dismissDialog();
        if (showToast) {
            // An ApiException carries the server's own msg and is shown as is. Other errors, such
            // as network failures, get a prefix.
            ToastUtil.showToast(e instanceof ApiException ? e.getMessage() : "网络请求失败: " + e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
