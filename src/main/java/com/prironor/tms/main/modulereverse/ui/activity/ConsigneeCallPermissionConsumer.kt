/*
 * Handles the result of the CALL_PHONE permission request for the consignee number. When
 * permission is granted, it dials whatever text the consignee mobile view shows at that moment,
 * which is normally the value setViewOrderBean last wrote. Otherwise it shows a toast.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.widget.TextView
import com.prironor.main.core.util.CommonUtil
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.tms.main.modulereverse.R
import io.reactivex.functions.Consumer

class ConsigneeCallPermissionConsumer(private val activity: ReverseApplyActivity) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            CommonUtil.callPhoneNumber(activity, activity.findViewById<TextView>(R.id.reverseApply_consigneeMobile_tv).text.toString())
        } else {
            ToastUtil.showToast("未授权")
        }
    }
}
