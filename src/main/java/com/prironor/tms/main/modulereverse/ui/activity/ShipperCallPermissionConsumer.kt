/*
 * Handles the result of the CALL_PHONE permission request for the shipper number. When permission
 * is granted, it dials the text currently shown in the shipper mobile view, as filled by
 * setViewOrderBean. Otherwise it shows a toast.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.widget.TextView
import com.prironor.main.core.util.CommonUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.modulereverse.R
import io.reactivex.functions.Consumer

class ShipperCallPermissionConsumer(private val activity: ReverseApplyActivity) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            CommonUtil.callPhoneNumber(activity, activity.findViewById<TextView>(R.id.reverseApply_shipperMobile_tv).text.toString())
        } else {
            ToastUtil.showToast("未授权")
        }
    }
}
