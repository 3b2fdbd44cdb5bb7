/*
 * Provides the reverse application screen. An order number can be typed in or scanned, and leaving
 * the field or scanning looks up the order, which fills the read-only details and the hidden order
 * id. A single TextWatcher serves both inputs, so it enables the confirm button and drops a stale
 * order id. Three permission consumers handle the camera and call buttons through one
 * RxPermissions instance. Submitting reads the current fields back through reverseApplyParam.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.prironor.main.core.ui.BaseActivity
import com.prironor.main.core.util.StringUtils
import com.prironor.main.core.util.ViewUtil
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean
import com.prironor.tms.main.modulereverse.R
import com.prironor.tms.main.modulereverse.contract.ReverseApplyContract
import com.prironor.tms.main.modulereverse.entity.param.ReverseApplyParam
import com.prironor.tms.main.modulereverse.presenter.ReverseApplyPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

@Route(path = "/reverse/ReverseOrderListActivity")
class ReverseApplyActivity : BaseActivity<ReverseApplyPresenter>(), ReverseApplyContract.View, TextWatcher {

    /**
     * Written by setViewOrderBean. It is null until a lookup succeeds and is cleared again when
     * the order number is edited.
     */
    private var mOrderId: String? = null

    override fun initPresenter() {
        mPresenter = ReverseApplyPresenter(this)
    }

    override fun initLayout(): Int {
        return R.layout.reverse_activity_reverse_apply
    }

    override fun initView() {

        mToolbarTitle.text = "反结算申请"
    }

    override fun initEvent() {
        // A single RxPermissions instance is created here and shared by the scan button and both
        // call listeners.
        val permissions = RxPermissions(this)
        val orderNoEt = findViewById<EditText>(R.id.reverseApply_orderNo_et)
        // This activity is also the watcher for the reason field below, so onTextChanged has to
        // tell which of the two fields fired.
        orderNoEt.addTextChangedListener(this)
        val scanOnClickListener = View.OnClickListener {
            permissions.request(Manifest.permission.CAMERA).subscribe(ScanPermissionConsumer(this))
        }
        findViewById<ImageView>(R.id.reverseApply_orderNoScan_iv).setOnClickListener(scanOnClickListener)

        val reasonEd = findViewById<EditText>(R.id.reverseApply_applyReason_et)
        reasonEd.addTextChangedListener(this)

        val confirmBtn = findViewById<Button>(R.id.reverseApply_applyConfirm_btn)
        confirmBtn.setOnClickListener {
            // When ViewUtil.isFastClick() reports a fast repeat tap, it is dropped, so a burst of
            // taps sends no second request.
            if (!ViewUtil.isFastClick()) {
                mPresenter.reverseApply()
            }
        }

        findViewById<TextView>(R.id.reverseApply_shipperMobile_tv).setOnClickListener {
            permissions.request(Manifest.permission.CALL_PHONE).subscribe(ShipperCallPermissionConsumer(this))
        }
        findViewById<TextView>(R.id.reverseApply_consigneeMobile_tv).setOnClickListener {
            permissions.request(Manifest.permission.CALL_PHONE).subscribe(ConsigneeCallPermissionConsumer(this))
        }

        // Losing focus starts a lookup with whatever text is in the field, and the field is not
        // checked here first.
        findViewById<EditText>(R.id.reverseApply_orderNo_et).setOnFocusChangeListener { _, hasFocus ->
            when {
                !hasFocus -> mPresenter.selectOrderByOrderNo(findViewById<EditText>(R.id.reverseApply_orderNo_et).text.toString())
            }
        }
    }

    /**
     * Builds a fresh param on each call from the current field text and the stored order id, so
     * edits made after a lookup are picked up at submit time.
     */
    override fun reverseApplyParam(): ReverseApplyParam {
        val applyParam = ReverseApplyParam()
        applyParam.orderId = mOrderId
        val orderNoEt = findViewById<EditText>(R.id.reverseApply_orderNo_et)
        applyParam.orderNo = orderNoEt.text.toString()
        val reasonEd = findViewById<EditText>(R.id.reverseApply_applyReason_et)
        applyParam.applyReason = reasonEd.text.toString()
        return applyParam
    }

    /**
     * Storing orderId here links the submit to the looked-up order. The mobile views filled here
     * are the ones the call consumers later dial from.
     */
    override fun setViewOrderBean(orderBean: OrderPrintBean) {
        mOrderId = orderBean.orderId
        findViewById<TextView>(R.id.reverseApply_shipper_tv).text = orderBean.shipper
        findViewById<TextView>(R.id.reverseApply_itemDesc_tv).text = orderBean.itemDesc
        findViewById<TextView>(R.id.reverseApply_shipperMobile_tv).text = orderBean.shipperMobile
        findViewById<TextView>(R.id.reverseApply_itemPkg_tv).text = orderBean.itemPkgValue
        findViewById<TextView>(R.id.reverseApply_consignee_tv).text = orderBean.consignee
        findViewById<TextView>(R.id.reverseApply_amountBxf_tv).text = orderBean.amountBxf.toString()
        findViewById<TextView>(R.id.reverseApply_consigneeMobile_tv).text = orderBean.consigneeMobile.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The check compares identity, not content: only the order number field's Editable
        // matches, so typing a reason keeps the stored id. Editing the number clears it until the
        // next lookup.
        if (s === findViewById<EditText>(R.id.reverseApply_orderNo_et).text) mOrderId = null
        // The button is enabled only when both fields are non-empty, for example an order number
        // with an empty reason leaves it disabled.
        findViewById<Button>(R.id.reverseApply_applyConfirm_btn).isEnabled =
                !TextUtils.isEmpty(findViewById<EditText>(R.id.reverseApply_orderNo_et).text.toString()) &&
                        !TextUtils.isEmpty(findViewById<EditText>(R.id.reverseApply_applyReason_et).text.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a scanner result with RESULT_OK is handled, and missing extras end it quietly.
            // The scanned text goes into the order number field and to the lookup.
            requestCode == ScanPermissionConsumer.SCAN_REQUEST_CODE && resultCode == RESULT_OK -> {
                val resultBundle: Bundle = data!!.extras ?: return
                val scanResult = resultBundle.getString("SCAN_RESULT_DATA")
                if (!StringUtils.isEmpty(scanResult)) {
                    findViewById<EditText>(R.id.reverseApply_orderNo_et).setText(scanResult)
                    // A lookup runs directly here, and it does not depend on the field losing
                    // focus.
                    mPresenter.selectOrderByOrderNo(scanResult!!)
                }
            }
        }
    }
}
