/*
 * Loads the statement list. It takes the view's search criteria, sets the module field from the
 * permission cache, converts the criteria into a map and sends one list request. The rows and the
 * total from that response go back to the view. The request passes through the shared scheduler
 * and response transformers and is then handed to addSubscribe. If the conversion fails, the
 * method stops before any request is made.
 */
package com.prironor.tms.main.deptstatement.presenter

import com.prironor.main.core.http.RetrofitUtil
import com.prironor.main.core.http.response.BaseResponse
import com.prironor.main.core.http.rx.BaseObserver
import com.prironor.main.core.http.rx.RxObservableUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.util.ConvertMapUtils
import com.prironor.main.core.util.X
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.modulebase.cache.PermissionAccess
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus
import com.prironor.tms.main.deptstatement.apis.DeptStatementService
import com.prironor.tms.main.deptstatement.contract.DeptStatementListContract
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean
import com.tencent.bugly.crashreport.CrashReport

class DeptStatementListPresenter(private val mView: DeptStatementListContract.View) : BasePresenter<DeptStatementListContract.View>(), DeptStatementListContract.Presenter {
    override fun selectDeptStatement() {
        val param = mView.selectDeptStatementParam()

        //查询接口需要传入模块参数
        param.module = PermissionAccess(X.app()).getPermissionByCode(MenuPressionStatus.DeptStatement.MANAGE).name

        // The conversion can throw. On failure the error is printed, reported to the crash service
        // and shown as a toast, and the method returns so that no request is sent.
        val map = try {
            ConvertMapUtils.objectToMap(param)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ToastUtil.showToast("查询参数转换异常")
            return
        }
        addSubscribe(RetrofitUtil.init()
                .create(DeptStatementService::class.java)
                .selectDeptStatementList(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(object : BaseObserver<BaseResponse<List<DeptStatementBean>>>(mView) {
                    public override fun onNext(listBaseResponse: BaseResponse<List<DeptStatementBean>>) {
                        // The rows and the total both come from the same response object.
                        mView.showDeptStatementList(listBaseResponse.rows, listBaseResponse.total)
                    }

                    // The base observer's error handling runs first, and then the view is told to
                    // end refreshing. The success path does not call endRefreshing here.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mView.endRefreshing()
                    }
                }))
    }
}
