/*
 * MVP contract for the refusal screen: the view adds nothing to IBaseView, and the presenter
 * exposes only refuseSignin.
 */
package com.prironor.main.moduledispatch.dispatchrefuse;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;

public interface DispatchRefuseContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter<View> {
        void refuseSignin(String orderId, String deliveryId, String refuseReason);
    }
}
