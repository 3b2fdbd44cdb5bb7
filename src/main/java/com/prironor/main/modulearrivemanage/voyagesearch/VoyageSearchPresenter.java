/*
 * Drives the arrive-voyage search screen by looking up voyages by truck number and confirming
 * arrival for the voyages the user selected, each through one ArriveVoyageService call. Both
 * requests use the same chain: scheduler switching, then response-result handling, then a
 * BaseObserver bound to the view, and the subscription is passed to addSubscribe. Results come
 * back to the screen only through the View methods setVoyageData and afterVoyageConfirm, plus
 * toasts and an error dialog.
 */
package com.prironor.main.modulearrivemanage.voyagesearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulearrivemanage.api.ArriveVoyageService;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;

import java.util.List;

public class VoyageSearchPresenter extends BaseScanPresenter<VoyageSearchContract.View> implements VoyageSearchContract.Presenter {

    /**
     * Kept alongside the base class reference so the anonymous observers can call the contract's
     * View methods and open dialogs on the view's Context.
     */
    private VoyageSearchContract.View mView;
    private Context mContext;

    public VoyageSearchPresenter(VoyageSearchContract.View mView, ScanManager mScanManager, BroadcastReceiver mScanReceiver) {
        super(mView.getContext(), mScanManager, mScanReceiver);
        this.mView = mView;
        this.mContext = mView.getContext();
    }

    @Override
    public void getVoyageByTruckNo(String truckNo) {
        // A null or blank truck number never reaches the server; a toast is shown and no request
        // is made.
        if (TextUtils.isEmpty(truckNo)) {
            ToastUtil.showToast("车辆编号不能为空");
            return;
        }
        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class)
                .selectVoyageHdrByTruckNo(truckNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> listBaseResponse) {

                        // The rows are passed to the view even when the list is empty, so the view
                        // always gets the latest result after the matching toast.
                        if (listBaseResponse.getRows().size() > 0) {
                            ToastUtil.showToast("查询成功");
                        } else {
                            ToastUtil.showToast("暂无数据");
                        }

                        mView.setVoyageData(listBaseResponse.getRows());
                    }
                }));
    }

    @Override
    public void arriveVoyageConfirm(final List<ArriveVoyageBean> selectVoyage) {
        // An empty selection ends with a toast and sends no request.
        if (selectVoyage.size() == 0) {
            ToastUtil.showToast("车次ID为空");
            return;
        }
        // Voyage IDs are copied in selection order, so three selected beans give a three-element
        // array sent as the request parameter.
        String[] voyageId = new String[selectVoyage.size()];
        for (int i = 0; i < selectVoyage.size(); i++) {
            voyageId[i] = selectVoyage.get(i).getVoyageId();
        }

        addSubscribe(RetrofitUtil.init().create(ArriveVoyageService.class)
                .arriveVoyageConfirm(voyageId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> listBaseResponse) {
                        // Reports the list the caller passed in, not data from the response, which
                        // is why the parameter is final.
                        mView.afterVoyageConfirm(selectVoyage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the message is also shown in a
                        // one-button dialog whose confirm and cancel both only dismiss it.
                        super.onError(e, true);

                        DialogUtil.createMessageDialog(mContext, e.getMessage(), "OK", null, new CallbackMsg() {
                            @Override
                            public void confirmClick() {
                                DialogUtil.dismissDialog();
                            }
                            @Override
                            public void cancelClick() {
                                DialogUtil.dismissDialog();
                            }
                        });
                    }
                }));
    }
}
