package com.prironor.main.moduledispatch.dispatchconfirm;

import android.content.Context;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;
import com.prironor.main.libbaidumap.utils.LocationUtil;
import com.prironor.main.moduledispatch.api.DispatchService;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;

import java.util.List;

public class DispatchConfirmPresenter extends BasePresenter<DispatchConfirmContract.View> implements DispatchConfirmContract.Presenter {
    private DispatchConfirmContract.View mView;
    private Context mContext;

    public DispatchConfirmPresenter(DispatchConfirmContract.View view) {
        mView = view;
        // The context is taken once, so the view must already return a usable context when the
        // presenter is built.
        mContext = mView.getContext();
    }

    /**
     * 查询派送明细信息列表
     */
    @Override
    public void queryDispatchTaskOrderData(String employeeId, int pageNum, int pageSize) {
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .selectDeliveryDtlByEmployeeId(employeeId, pageNum, pageSize)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>> response) {
                        // Rows are handed to the view as received, with no paging or empty check
                        // here.
                        mView.showDispatchTaskOrderData(response.getRows());
                    }
                }));
    }

    @Override
    public void confirmSignin(String orderIds, String deliveryId, String remark, String attachment) {
        BdLocation mLocation;
        // Without a location fix, 0,0 is sent so the sign request always carries coordinates; the
        // city set here is never sent.
        if (LocationUtil.isGetLocation()) {
            mLocation = LocationUtil.getLocation();
        } else {
            mLocation=new BdLocation();
            mLocation.setLatitude(0);
            mLocation.setLongitude(0);
            mLocation.setCity("无");
        }
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .confirmSignin(orderIds, deliveryId, remark, attachment,String.valueOf(mLocation.getLongitude()),String.valueOf(mLocation.getLatitude()))
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast(response.getMsg());
                        // A first print (not a reprint) follows every successful sign, before the
                        // view reloads its list.
                        printDiscpath(orderIds, false);
                        mView.afterConfirmSigninOption();
                    }
                }));
    }

    @Override
    public void printDiscpath(String orderId, boolean isReprint) {
        // The dialog is closed as soon as print() returns.
        DialogUtil.createProgressDialog(mContext, "提示", "正在打印...");
        PrintBean printBean = new PrintBean();
        printBean.setOrderId(orderId);
        printBean.setPrintDispath(true);
        printBean.setReprint(isReprint);
        // The row's print button passes isReprint true; only a successful sign passes false.
        new PrintManager().print(printBean);
        DialogUtil.dismissDialog();
    }

    @Override
    public void confirmSigninAndSignatureUrl(String orderId, String deliveryId, String signatureUrl) {
        addSubscribe(RetrofitUtil.init().create(DispatchService.class)
                .confirmSigninAndSignatureUrl(orderId, deliveryId, signatureUrl)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        ToastUtil.showToast(response.getMsg());
                        // Same follow-up as confirmSignin: a first print, then a list reload.
                        printDiscpath(orderId, false);
                        mView.afterConfirmSigninOption();
                    }
                }));
    }
}
