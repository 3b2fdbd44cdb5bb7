/*
 * Binds each allowance extra item of a statement into one R.layout.item_amount_allowance row,
 * showing its name and amount; the BGA adapter base holds the list and calls fillData for every
 * row it binds.
 */
package com.prironor.tms.main.deptstatement.adapter

import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

class AmountAllowanceAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<DeptStatementBean.DeptStatementExtraListBean>(recyclerView, R.layout.item_amount_allowance) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DeptStatementBean.DeptStatementExtraListBean) {
        helper.setText(R.id.item_amount_allowance_itemName_tv, model.extrasItemName)
        // The amount is a non-null Double, so 50.0 is shown as "50.0" rather than "50".
        helper.setText(R.id.item_amount_allowance_result_tv, model.extrasItemAmount.toString())
    }
}
