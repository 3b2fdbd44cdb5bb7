/*
 * Lists the profit items of a statement as one R.layout.item_amount_profit row each, pairing a
 * text formula built from freight and rate with the stored amount.
 */
package com.prironor.tms.main.deptstatement.adapter

import android.support.v7.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

class AmountProfitAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<DeptStatementBean.DeptStatementProfitsBean>(recyclerView, R.layout.item_amount_profit) {
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: DeptStatementBean.DeptStatementProfitsBean) {
        helper.setText(R.id.item_amount_profit_itemName_tv, model.profitItemName)
        // The formula is display only: freight 1000.0 and rate 5.0 give "1000.0 x 5.0 %=", while
        // the result text comes from profitItemAmount and is not computed here.
        helper.setText(R.id.item_amount_profit_formula_tv, "${model.profitItemFreight} x ${model.profitItemRate} %=")
        helper.setText(R.id.item_amount_profit_result_tv, model.profitItemAmount.toString())
    }
}
