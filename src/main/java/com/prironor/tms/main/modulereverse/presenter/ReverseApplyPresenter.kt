/*
 * Drives the reverse application screen for its view. reverseApply reads the form through the
 * view, checks it and posts it with ReverseService. selectOrderByOrderNo fetches an order through
 * PrintService and hands it back to the view. Both requests pass through the shared scheduler and
 * response-result transformers, and addSubscribe registers them with BasePresenter. A successful
 * submit closes the screen.
 */
package com.prironor.tms.main.modulereverse.presenter

import android.content.Context
import android.text.TextUtils
import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.moduleprint.PrintService
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean
import com.prironor.tms.main.modulereverse.apis.ReverseService
import com.prironor.tms.main.modulereverse.contract.ReverseApplyContract

class ReverseApplyPresenter(private val mView: ReverseApplyContract.View) : BasePresenter<ReverseApplyContract.View>(), ReverseApplyContract.Presenter {

    /**
     * The view's context is captured once here because the progress dialog needs a Context.
     */
    private val mContext: Context = mView.context

    override fun reverseApply() {
        val param = mView.reverseApplyParam()
        // The order number is checked before the reason, so a form that is empty in both fields
        // only shows the order number toast. A failed check returns before any dialog or request
        // is made.
        when {
            TextUtils.isEmpty(param.orderNo) -> ToastUtil.showToast("请输入运单号")
            TextUtils.isEmpty(param.applyReason) -> ToastUtil.showToast("请输入申请原因")
            else -> {
                // The shown code dismisses this dialog only in onNext, right before the screen is
                // finished.
                DialogUtil.createProgressDialog(mContext, "温馨提示", "正在执行...")
                val service = RetrofitUtil.init().create(ReverseService::class.java)

                // The !! on the two values cannot throw here, because the branches above have
                // already ruled out null and empty text. orderId is passed as it stands and may
                // still be null if no lookup has filled it.
                addSubscribe(service.addOrderReverse(param.orderId, param.orderNo!!, param.applyReason!!)
                        .compose(RxObservableUtil.rxSchedulerHelper())
                        .compose(RxObservableUtil.handleResponseResult())
                        .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                            // A response only gets here after passing handleResponseResult, so
                            // reaching this point is treated as success and the activity is
                            // finished.
                            override fun onNext(t: BaseResponse<Any>?) {
                                ToastUtil.showToast("申请成功")
                                DialogUtil.dismissDialog()
                                mView.finishThis()
                            }
                        }))
            }
        }

    }

    override fun selectOrderByOrderNo(orderNo: String) {
        addSubscribe(RetrofitUtil.init().create(PrintService::class.java)
                .selectOrderHdrByOrderNo(orderNo)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<OrderPrintBean>>(mView) {
                    // The order itself is read from the response's rows field and pushed into the
                    // view, which also stores its orderId for the next submit.
                    override fun onNext(baseResponse: BaseResponse<OrderPrintBean>) {
                        mView.setViewOrderBean(baseResponse.rows)
                    }
                }))
    }
}
