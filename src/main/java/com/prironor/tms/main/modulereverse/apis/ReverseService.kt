/*
 * Retrofit declaration of the single form-encoded POST that files a reverse request for an order,
 * with the order number and the reason as required fields.
 */
package com.prironor.tms.main.modulereverse.apis

import com.prironor.main.core.http.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReverseService {

    /**
     * 反结算申请; orderId 为 null 时不发送
     */
    @FormUrlEncoded
    @POST("reverseOrder/addOrderReverse")
    fun addOrderReverse(@Field("orderId") orderId: String?, @Field("orderNo") orderNo: String,
                        @Field("applyReason") applyReason: String): Observable<BaseResponse<Any>>
}
