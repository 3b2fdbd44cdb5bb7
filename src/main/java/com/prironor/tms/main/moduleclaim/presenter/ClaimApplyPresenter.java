/*
 * Drives the claim application screen. It loads the claim-type dictionary, an order's print
 * details by order number and, when editing, an existing claim; then it validates the form and
 * submits it as a new or an updated claim. Each request passes through the shared scheduler and
 * result transformers and is registered with addSubscribe. The claim-type request is cached and
 * reused by selectClaimOrder, so getClaimType must run before selectClaimOrder.
 */
package com.prironor.tms.main.moduleclaim.presenter;

import android.text.TextUtils;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.dicts.DictionaryTypeCode;
import com.prironor.main.moduleprint.PrintService;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.tms.main.moduleclaim.api.ClaimService;
import com.prironor.tms.main.moduleclaim.contract.ClaimApplyContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class ClaimApplyPresenter extends BasePresenter<ClaimApplyContract.View> implements ClaimApplyContract.Presenter {

    private final ClaimApplyContract.View mView;
    /**
     * Created once per presenter and shared by the claim lookup and both submit calls.
     */
    private final ClaimService mService = RetrofitUtil.init().create(ClaimService.class);
    /**
     * 理赔类型, 缓存: 修改时的理赔单在类型显示之后才回来
     */
    private Observable<List<DictionaryBean>> mClaimTypes;

    public ClaimApplyPresenter(ClaimApplyContract.View view) {
        mView = view;
    }

    @Override
    public void getClaimType() {
        // cache() replays the type list to later subscribers without issuing a second request.
        mClaimTypes = RetrofitUtil.init().create(CommonService.class)
                .selectDictionaryAllByTypeCode(DictionaryTypeCode.CLAIM_TYPE)
                .compose(RxObservableUtil.<BaseResponse<List<DictionaryBean>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<DictionaryBean>>handleResult())
                .cache();
        addSubscribe(mClaimTypes.subscribeWith(new BaseObserver<List<DictionaryBean>>(mView) {
            @Override
            public void onNext(List<DictionaryBean> claimTypeList) {
                mView.showClaimTypeSpn(claimTypeList);
            }
        }));
    }

    @Override
    public void selectOrder(String orderNo) {
        addSubscribe(RetrofitUtil.init().create(PrintService.class)
                .selectOrderHdrByOrderNo(orderNo)
                .compose(RxObservableUtil.<BaseResponse<OrderPrintBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<OrderPrintBean>handleResult())
                .subscribeWith(new BaseObserver<OrderPrintBean>(mView) {
                    @Override
                    public void onNext(OrderPrintBean orderPrintBean) {
                        mView.setViewOrderBean(orderPrintBean);
                    }
                }));
    }

    @Override
    public void selectClaimOrder(String claimId) {
        // flatMap waits for the cached type list to emit and then issues the claim lookup; the
        // types themselves are ignored. getClaimType must already have been called, since it
        // assigns mClaimTypes.
        addSubscribe(mClaimTypes.flatMap(claimTypes -> mService.selectClaimOrderById(claimId)
                .compose(RxObservableUtil.<BaseResponse<ClaimOrderBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<ClaimOrderBean>handleResult()))
                .subscribeWith(new BaseObserver<ClaimOrderBean>(mView) {
                    @Override
                    public void onNext(ClaimOrderBean claimOrderBean) {
                        mView.setViewClaimOrder(claimOrderBean);
                    }
                }));
    }

    @Override
    public void claimApply() {
        ClaimApplyParam param = mView.claimApplyParam();
        // Both checks run before any conversion or network call. An empty order number or claim
        // type gets a toast, and nothing is sent.
        if (TextUtils.isEmpty(param.getOrderNo())) {
            ToastUtil.showToast("请输入运单号");
            return;
        }
        if (TextUtils.isEmpty(param.getClaimType())) {
            ToastUtil.showToast("请选择理赔类型");
            return;
        }
        Map<String, String> params;
        try {
            // Reflection can throw IllegalAccessException. Its message is shown as a toast, and
            // nothing is sent.
            params = ConvertMapUtils.objectToMap(param);
        } catch (IllegalAccessException e) {
            ToastUtil.showToast(e.getMessage());
            return;
        }
        // The dialog opens before subscribing and is dismissed in onNext, together with the
        // success toast and finishThis.
        DialogUtil.createProgressDialog(mView.getContext(), "温馨提示", "正在提交...");
        // A non-empty claimId means editing: a claimId of "" or null goes to addClaimOrder, while
        // "7" goes to updateClaimOrder, and both receive the same map. rxHttp is used instead of
        // handleResult, so onNext receives the whole BaseResponse.
        addSubscribe((TextUtils.isEmpty(param.getClaimId()) ? mService.addClaimOrder(params) : mService.updateClaimOrder(params))
                .compose(RxObservableUtil.<Object>rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(mView) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        DialogUtil.dismissDialog();
                        ToastUtil.showToast("提交成功");
                        mView.finishThis();
                    }
                }));
    }
}
