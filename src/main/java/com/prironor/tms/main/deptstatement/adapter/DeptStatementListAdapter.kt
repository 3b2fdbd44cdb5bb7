/*
 * Fills each statement row of the list screen with the department, status text, formatted creation
 * time and the four amounts, and shows or hides the row's operate area by status code. It also
 * registers the row root and the confirm button for item-child clicks, so one listener set on the
 * adapter receives both and tells them apart by view id.
 */
package com.prironor.tms.main.deptstatement.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.main.core.util.DateUtil
import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

class DeptStatementListAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<DeptStatementBean>(recyclerView, R.layout.item_deptstatement_list) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DeptStatementBean) {
        helper.setText(R.id.item_deptstatement_list_statementDeptName_tv, model.deptName)
        helper.setText(R.id.item_deptstatement_list_stateStatus_tv, model.statementStatusValue)
        helper.setText(R.id.item_deptstatement_list_statementTime_tv, DateUtil.formatUnixToString(model.createTime))
        helper.setText(R.id.item_deptstatement_list_amountProfit_tv, model.amountProfit.toString())
        helper.setText(R.id.item_deptstatement_list_amountAllowance_tv, model.amountAllowance.toString())
        helper.setText(R.id.item_deptstatement_list_amountDeduction_tv, model.amountDeduction.toString())
        helper.setText(R.id.item_deptstatement_list_amountActual_tv, model.amountActual.toString())

        // Only the status string "38701" shows the operate layout, and a null status compares
        // false. Both branches set visibility because rows are recycled and would otherwise keep
        // the previous item's state.
        if (model.statementStatus.equals("38701")) {
            helper.setVisibility(R.id.item_deptstatement_list_operate_layout, View.VISIBLE)
        }else {
            helper.setVisibility(R.id.item_deptstatement_list_operate_layout, View.GONE)
        }
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
        super.setItemChildListener(helper, viewType)
        helper!!.setItemChildClickListener(R.id.item_deptstatement_list_root_layout)
        helper.setItemChildClickListener(R.id.item_deptstatement_list_stateConfirm_btn)
    }
}
