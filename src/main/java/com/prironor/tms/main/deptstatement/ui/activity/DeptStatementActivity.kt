/*
 * Shows one department statement and lets the user confirm it with a signature. The statement id
 * arrives in the launching intent's extras, and initView builds three lists for profits,
 * allowances and deductions before asking the presenter to load the statement. The loaded
 * statement comes back through setViewDeptStatement, which fills the header fields and the lists.
 * Pressing confirm opens the signature screen for a result. When that succeeds, the signature file
 * is uploaded, and the first returned id is passed with the statement id to the presenter's
 * confirm call, which finishes the screen.
 */
package com.prironor.tms.main.deptstatement.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.prironor.libdialog.DialogUtil
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.DateUtil
import com.prironor.main.core.util.SignatureBitmapUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.core.view.MyDividerDecoration
import com.prironor.main.modulebase.UploadUtil
import com.prironor.tms.main.deptstatement.R
import com.prironor.tms.main.deptstatement.adapter.AmountAllowanceAdapter
import com.prironor.tms.main.deptstatement.adapter.AmountDeductionAdapter
import com.prironor.tms.main.deptstatement.adapter.AmountProfitAdapter
import com.prironor.tms.main.deptstatement.contract.DeptStatementContract
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean
import com.prironor.tms.main.deptstatement.presenter.DeptStatementPresenter
import com.prironor.tms.main.libsignature.SignatureActivity

import java.io.File
import java.util.ArrayList

class DeptStatementActivity : BaseActivity<DeptStatementPresenter>(), DeptStatementContract.View {
    /**
     * This is set in initPresenter from the intent extras and is null when the extras or the key
     * are missing. Both the load call and the confirm call read it with a non-null assertion.
     */
    private var mStatementId: String? = null
    private var mAmountProfitAdapter: AmountProfitAdapter? = null
    private var mAmountAllowanceAdapter: AmountAllowanceAdapter? = null
    private var mAmountDeductionAdapter: AmountDeductionAdapter? = null

    override fun initPresenter() {
        mPresenter = DeptStatementPresenter(this)

        // The id is read under the key DeptStatementBean::class.java.name, so whatever launches
        // this screen must store it under that same string.
        val bundle = intent.extras
        if (bundle != null) {
            mStatementId = bundle.getString(DeptStatementBean::class.java.name)
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_dept_statement
    }

    override fun initView() {
        setToolbarTitle("结算单明细")
        //绑定适配器
        val amountProfitRcv = findViewById<RecyclerView>(R.id.deptStatement_amountProfit_rcv)
        // Each list is wired only if its view exists in the layout. If a view is missing, its
        // adapter field stays null.
        if (amountProfitRcv != null) {
            amountProfitRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            amountProfitRcv.addItemDecoration(MyDividerDecoration(this, 10, ContextCompat.getColor(this, R.color.white)))
            mAmountProfitAdapter = AmountProfitAdapter(amountProfitRcv)
            amountProfitRcv.adapter = mAmountProfitAdapter
        }

        val amountAllowanceRcv = findViewById<RecyclerView>(R.id.deptStatement_amountAllowance_rcv)
        if (amountAllowanceRcv != null) {
            amountAllowanceRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            amountAllowanceRcv.addItemDecoration(MyDividerDecoration(this, 10, ContextCompat.getColor(this, R.color.white)))
            mAmountAllowanceAdapter = AmountAllowanceAdapter(amountAllowanceRcv)
            amountAllowanceRcv.adapter = mAmountAllowanceAdapter
        }

        val amountDeductionRcv = findViewById<RecyclerView>(R.id.deptStatement_amountDeduction_rcv)
        if (amountDeductionRcv != null) {
            amountDeductionRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            amountDeductionRcv.addItemDecoration(MyDividerDecoration(this, 10, ContextCompat.getColor(this, R.color.white)))
            mAmountDeductionAdapter = AmountDeductionAdapter(amountDeductionRcv)
            amountDeductionRcv.adapter = mAmountDeductionAdapter
        }

        // Loading starts only after all three adapters are attached, because setViewDeptStatement
        // fills them when the response arrives.
        mPresenter.selectDeptStatement(mStatementId!!)
    }

    override fun initEvent() {
        val statementConfirmBtn = findViewById<Button>(R.id.deptStatement_statementConfirm_btn)
        statementConfirmBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val confirmIntent = Intent()
                confirmIntent.setClass(this@DeptStatementActivity, SignatureActivity::class.java)
                // onActivityResult matches request code 3 to start the signature upload, so the
                // two values must stay equal.
                startActivityForResult(confirmIntent, 3)
            }
        })
    }

    override fun setViewDeptStatement(bean: DeptStatementBean) {
        val statementDeptNameTv = findViewById<TextView>(R.id.deptStatement_statementDeptName_tv)
        statementDeptNameTv.text = bean.deptName

        val statementTimeTv = findViewById<TextView>(R.id.deptStatement_statementTime_tv)
        // DateUtil turns agreeTime from a Unix time value into display text.
        statementTimeTv.text = DateUtil.formatUnixToString(bean.agreeTime)

        val amountActualTv = findViewById<TextView>(R.id.deptStatement_amountActual_tv)
        // Each summary amount is written with a string template, and no number formatting is
        // applied here.
        amountActualTv.text = "${bean.amountActual}"

        val amountProfitTv = findViewById<TextView>(R.id.deptStatement_amountProfit_tv)
        amountProfitTv.text = "${bean.amountProfit}"

        val amountAllowanceTv = findViewById<TextView>(R.id.deptStatement_amountAllowance_tv)
        amountAllowanceTv.text = "${bean.amountAllowance}"

        val amountDeductionTv = findViewById<TextView>(R.id.deptStatement_amountDeduction_tv)
        amountDeductionTv.text = "${bean.amountDeduction}"

        // The three total fields repeat the same bean amounts shown above. They are not summed
        // from the list items.
        val amountProfitTotalTv = findViewById<TextView>(R.id.deptStatement_amountProfitTotal_tv)
        amountProfitTotalTv.text = "${bean.amountProfit}"

        val amountAllowanceTotalTv = findViewById<TextView>(R.id.deptStatement_amountAllowanceTotal_tv)
        amountAllowanceTotalTv.text = "${bean.amountAllowance}"

        val amountDeductionTotalTv = findViewById<TextView>(R.id.deptStatement_amountDeductionTotal_tv)
        amountDeductionTotalTv.text = "${bean.amountDeduction}"

        val statementStatusTv = findViewById<ImageView>(R.id.deptStatement_statementStatus_tv)
        // Each of the three listed status codes selects its own image. Any other value leaves the
        // image unchanged.
        when (bean.statementStatus) {
            "38701" -> statementStatusTv.setImageResource(R.mipmap.status1)
            "38702" -> statementStatusTv.setImageResource(R.mipmap.status2)
            "38703" -> statementStatusTv.setImageResource(R.mipmap.status3)

        }

        // The profit rows are passed on as received. Only the extra items are sorted into the
        // other two lists.
        mAmountProfitAdapter!!.setData(bean.deptStatementProfits)

        //额外添加明细
        val extraAllowanceList: MutableList<DeptStatementBean.DeptStatementExtraListBean> = ArrayList()
        val extraDeductionList: MutableList<DeptStatementBean.DeptStatementExtraListBean> = ArrayList()
        // Extra items are split by type: 38801 goes to allowances, 38802 to deductions, and any
        // other type is dropped. A null list gives two empty lists.
        for (item in bean.deptStatementExtraList.orEmpty()) {
            if (item.extrasItemType == "38801") {
                extraAllowanceList.add(item)
            } else if (item.extrasItemType == "38802") {
                extraDeductionList.add(item)
            }
        }
        // New lists are built on every call, so these two lists never carry items over from an
        // earlier response.
        mAmountAllowanceAdapter!!.setData(extraAllowanceList)
        mAmountDeductionAdapter!!.setData(extraDeductionList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other result code, such as a cancelled signature, does nothing.
            3 -> if (resultCode == Activity.RESULT_OK) {
                //创建加载框，提示签名上传
                DialogUtil.createProgressDialog(this, "提示", "正在上传签名...")
                val uploadFiles: MutableList<File> = ArrayList()
                // Exactly one file is uploaded: the signature file returned by
                // SignatureBitmapUtil.
                uploadFiles.add(SignatureBitmapUtil.getSignatureBitmap())
                UploadUtil.postMultiFile(uploadFiles, object : UploadUtil.GetUploadId {
                    override fun returnUploadId(ids: List<String>?) {
                        // Only the first id is used. The progress dialog is dismissed here only on
                        // the branch where the id list is null or empty, which also asks the user
                        // to sign again.
                        if (ids != null && ids.size > 0) {
                            mPresenter.confirmDeptStatementById(mStatementId!!, ids[0])
                        } else {
                            ToastUtil.showToast("请重新签收确认！")
                            DialogUtil.dismissDialog()
                        }
                    }
                })
            }

        }
    }

    override fun finishThis() {
        super.finishThis()
    }
}
