/*
 * Defines the list screen's MVP pair: selectDeptStatement takes no arguments, so query values must
 * come from the View's selectDeptStatementParam, and results go back as a list plus total count.
 */
package com.prironor.tms.main.deptstatement.contract

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean
import com.prironor.tms.main.deptstatement.entity.param.SelectDeptStatementParam

interface DeptStatementListContract{
    interface View : IBaseView{
        fun selectDeptStatementParam(): SelectDeptStatementParam
        fun showDeptStatementList(list: List<DeptStatementBean>, total: Int)
        fun endRefreshing()
    }

    interface Presenter : IBasePresenter<View>{
        fun selectDeptStatement()
    }
}
