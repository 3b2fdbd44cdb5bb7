/*
 * Declares the contract for the reverse application screen. The view supplies the form values and
 * shows a looked-up order, and the presenter checks, submits and looks up orders.
 */
package com.prironor.tms.main.modulereverse.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean
import com.prironor.tms.main.modulereverse.entity.param.ReverseApplyParam

interface ReverseApplyContract {

    interface Presenter : IBasePresenter<View> {

        fun reverseApply()

        fun selectOrderByOrderNo(orderNo: String)
    }

    interface View : IBaseView {

        fun reverseApplyParam(): ReverseApplyParam

        fun setViewOrderBean(orderBean: OrderPrintBean)
    }
}
