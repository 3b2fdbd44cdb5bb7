/*
 * Pairs a detail View and Presenter: the presenter loads one statement by id and confirms it with
 * a signature URL, and the View takes the loaded bean through setViewDeptStatement.
 */
package com.prironor.tms.main.deptstatement.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

interface DeptStatementContract{
    interface View : IBaseView{
        fun setViewDeptStatement(bean: DeptStatementBean)
    }

    interface Presenter : IBasePresenter<View>{
        fun selectDeptStatement(statementId:String)
        fun confirmDeptStatementById(statementId:String,statementSignUrl:String)
    }
}
