/*
 * Collects search criteria for statements (department name, status and month) and opens the list
 * screen with them. The department field runs a name lookup on each keystroke, the month is chosen
 * from a dialog, and the status spinner is filled from StatementStatus. On search, selectParam
 * turns the inputs into a SelectDeptStatementParam. That object travels serialized in the intent
 * under its class name, the key DeptStatementListActivity reads.
 */
package com.prironor.tms.main.deptstatement.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.codbking.widget.DatePickerUtil
import com.prironor.main.core.presenter.BasePresenter
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.modulebase.cache.AccessUtil
import com.prironor.main.modulebase.cache.DepartmentAccess
import com.prironor.main.modulebase.entity.dicts.StatementStatus
import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.entity.param.SelectDeptStatementParam

import kotlinx.android.synthetic.main.activity_dept_statement_search.*

@Route(path = "/deptstatement/DeptStatementSearchActivity")
class DeptStatementSearchActivity : BaseActivity<BasePresenter<IBaseView>>() {
    override fun initLayout(): Int {
        return R.layout.activity_dept_statement_search
    }

    override fun initPresenter() {
    }

    override fun initView() {
        setToolbarTitle("结算单查询")
        //设置自动补齐
        stateDeptName_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Called on every text change, with the field itself passed in.
                AccessUtil.getDeptNameByQry(this@DeptStatementSearchActivity, stateDeptName_et)
            }
        })
        // The spinner shows the StatementStatus entries; selectParam maps the selected display
        // text back to a status value.
        statementStatus_spn.attachDataSource(StatementStatus.STATEMENT_STATUS.toList())
        search_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(baseContext, DeptStatementListActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(SelectDeptStatementParam::class.java.name, selectParam())
                intent.putExtras(bundle)
                // Each search starts a new list activity, and this screen stays on the back stack
                // beneath it.
                startActivity(intent)
            }
        })
    }

    override fun initEvent() {
        //选择月份
        statementMonth_iv.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The dialog is given statementMonth_et as its target; selectParam reads that
                // field's text as it stands.
                DatePickerUtil.showMonthDialog(this@DeptStatementSearchActivity, statementMonth_et)
            }
        })
    }

    private fun selectParam(): SelectDeptStatementParam {
        val selectDeptStatementParam: SelectDeptStatementParam = SelectDeptStatementParam()
        // The department is looked up by the exact typed name, and its deptId is the value the
        // query carries.
        val departmentBean = DepartmentAccess(this).queryByDeptName(stateDeptName_et.text.toString())
        selectDeptStatementParam.deptId = departmentBean.deptId
        // Converts the spinner's display text back into a status value through
        // StatementStatus.statementStatus.
        selectDeptStatementParam.statementStatus = StatementStatus.statementStatus(statementStatus_spn.selectedItem.toString())
        selectDeptStatementParam.statementMonth = statementMonth_et.text.toString()
        return selectDeptStatementParam
    }


}
