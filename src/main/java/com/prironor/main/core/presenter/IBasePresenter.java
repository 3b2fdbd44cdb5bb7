package com.prironor.main.core.presenter;

import com.prironor.main.core.ui.IBaseView;

/**
 * 所有Presenter的公共接口
 */
public interface IBasePresenter<V extends IBaseView> {

    /**
     * 界面销毁时取消所有未完成的请求
     */
    void detachView();
}
