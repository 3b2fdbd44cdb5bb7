/*
 * Handles the result of the CAMERA permission request. When permission is granted, it opens
 * ScanActivity for a result tagged with SCAN_REQUEST_CODE, and the activity's onActivityResult
 * matches that code. Otherwise it shows a toast.
 */
package com.prironor.tms.main.modulereverse.ui.activity

import android.content.Intent
import com.prironor.main.core.util.log.ToastUtil
import com.prironor.main.core.util.zxing.ScanActivity
import io.reactivex.functions.Consumer

class ScanPermissionConsumer(private val activity: ReverseApplyActivity) : Consumer<Boolean> {

    companion object {
        /**
         * onActivityResult ignores any request code other than this one.
         */
        const val SCAN_REQUEST_CODE = 1001
    }

    override fun accept(isGranted: Boolean) {
        if (isGranted) {
            val intent = Intent(activity.context, ScanActivity::class.java)
            activity.startActivityForResult(intent, SCAN_REQUEST_CODE)
        } else {
            ToastUtil.showToast("未授权")
        }
    }
}
