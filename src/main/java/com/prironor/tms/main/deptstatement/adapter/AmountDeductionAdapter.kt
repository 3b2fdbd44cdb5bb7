/*
 * Renders deduction extra items as one R.layout.item_amount_deduction row each, with the item name
 * and amount; fillData runs for every bound row, including recycled ones.
 */
package com.prironor.tms.main.deptstatement.adapter

import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

class AmountDeductionAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<DeptStatementBean.DeptStatementExtraListBean>(recyclerView, R.layout.item_amount_deduction) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DeptStatementBean.DeptStatementExtraListBean) {
        helper.setText(R.id.item_amount_deduction_itemName_tv, model.extrasItemName)
        // extrasItemAmount defaults to 0.0 in the bean, so a missing amount still prints "0.0".
        helper.setText(R.id.item_amount_deduction_result_tv, model.extrasItemAmount.toString())
    }
}
