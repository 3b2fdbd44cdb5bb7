/*
 * Sends the uploaded photo references through DispatchService.saveDeliveryPhoto; on a response it
 * shows the message, closes the progress dialog and finishes the view.
 */
package com.prironor.main.moduledispatch.ui;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduledispatch.api.DispatchService;

public class DispatchOrderPresenter extends BasePresenter<DispatchOrderContract.View> implements DispatchOrderContract.Presenter {
    private DispatchOrderContract.View mView;

    public DispatchOrderPresenter(DispatchOrderContract.View view) {
        mView = view;
    }

    @Override
    public void saveDeliveryPhoto(String orderId, String deliveryId, String photoUrls) {
        // Nothing is sent until subscribeWith subscribes, and the observer goes to addSubscribe.
        // Only onNext is overridden, so this presenter dismisses the progress dialog opened by
        // DispatchOrderActivity only on that path.
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .saveDeliveryPhoto(orderId, deliveryId, photoUrls)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast(response.getMsg());
                        // The progress dialog is dismissed before finishThis, so it is closed
                        // before the screen finishes.
                        DialogUtil.dismissDialog();
                        mView.finishThis();
                    }
                }));
    }
}
