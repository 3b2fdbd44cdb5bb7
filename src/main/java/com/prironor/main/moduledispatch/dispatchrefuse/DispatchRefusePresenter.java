/*
 * Sends the refusal through DispatchService.refuseSignin; when a response arrives in onNext, it
 * shows the response message and finishes the view.
 */
package com.prironor.main.moduledispatch.dispatchrefuse;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduledispatch.api.DispatchService;

public class DispatchRefusePresenter extends BasePresenter<DispatchRefuseContract.View> implements DispatchRefuseContract.Presenter {
    /**
     * Own reference to the view, passed to BaseObserver and used to finish the screen.
     */
    private DispatchRefuseContract.View mView;

    public DispatchRefusePresenter(DispatchRefuseContract.View view) {
        mView = view;
    }

    @Override
    public void refuseSignin(String orderId, String deliveryId, String refuseReason) {
        // Subscribing with subscribeWith is what sends the request, and the returned observer is
        // handed to addSubscribe. Only onNext is overridden, so any other outcome is handled by
        // BaseObserver.
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .refuseSignin(orderId, deliveryId, refuseReason)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast(response.getMsg());
                        mView.finishThis();
                    }
                }));
    }
}
