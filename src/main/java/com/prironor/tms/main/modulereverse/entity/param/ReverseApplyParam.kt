/*
 * Mutable holder for the three values that addOrderReverse sends; all of them start as null.
 */
package com.prironor.tms.main.modulereverse.entity.param

class ReverseApplyParam {
    var orderId: String? = null
    var orderNo: String? = null
    var applyReason: String? = null
}
