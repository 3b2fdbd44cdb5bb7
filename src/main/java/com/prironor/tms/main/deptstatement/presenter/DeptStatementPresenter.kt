/*
 * Supports the statement detail screen with two requests. One fetches a single statement by id and
 * hands it to the view. The other confirms a statement with the signature reference and then
 * closes the view. Both pass through the same scheduler and response transformers and are
 * registered with addSubscribe. The activity calls the fetch once its lists are set up, and calls
 * confirm only after a signature upload returns an id.
 */
package com.prironor.tms.main.deptstatement.presenter

import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.deptstatement.apis.DeptStatementService
import com.prironor.tms.main.deptstatement.contract.DeptStatementContract
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

class DeptStatementPresenter(private val mView: DeptStatementContract.View) : BasePresenter<DeptStatementContract.View>(), DeptStatementContract.Presenter {

    override fun selectDeptStatement(statementId: String) {
        addSubscribe(RetrofitUtil.init()
                .create(DeptStatementService::class.java)
                .selectDeptStatementById(statementId)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<DeptStatementBean>>(mView) {
                    public override fun onNext(baseResponse: BaseResponse<DeptStatementBean>) {
                        mView.setViewDeptStatement(baseResponse.rows)
                    }
                }))
    }

    /**
     * In the activity, statementSignUrl receives the first id that the signature upload returned.
     */
    override fun confirmDeptStatementById(statementId: String, statementSignUrl: String) {
        addSubscribe(RetrofitUtil.init()
                .create(DeptStatementService::class.java)
                .confirmDeptStatementById(statementId, statementSignUrl)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<Any>>(mView) {
                    // Shows the server's message and then finishes the view. This observer does
                    // not override onError, so failures get only the base observer's handling and
                    // the screen stays open.
                    public override fun onNext(baseResponse: BaseResponse<Any>) {
                        ToastUtil.showToast(baseResponse.msg)
                        mView.finishThis()
                    }
                }))
    }

}
