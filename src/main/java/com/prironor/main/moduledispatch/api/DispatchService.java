/*
 * Retrofit declarations for delivery-detail endpoints. Each method is a form-encoded POST under
 * the "deliveryDtl/" prefix and returns a cold Observable of BaseResponse, so no request is sent
 * until something subscribes. DispatchRefusePresenter and DispatchOrderPresenter build this
 * service through RetrofitUtil and subscribe to the refuse and photo calls.
 */
package com.prironor.main.moduledispatch.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DispatchService {

    /**
     * Relative path prefix joined at compile time: DELIVERY + "refuseSignin" becomes
     * "deliveryDtl/refuseSignin", which is resolved against the Retrofit base URL.
     */
    String DELIVERY = "deliveryDtl/";

    /**
     * 派送明细列表, employeeId 为空时为当前登录人的派送任务
     */
    @FormUrlEncoded
    @POST(DELIVERY + "selectDeliveryDtlByEmployeeId")
    Observable<BaseResponse<List<DispatchConfirmListBean.DeliveryDtlListBean>>> selectDeliveryDtlByEmployeeId(@Field("employeeId") String employeeId,
                                                                                                             @Field("pageNum") int pageNum,
                                                                                                             @Field("pageSize") int pageSize);

    /**
     * 签收
     */
    @FormUrlEncoded
    @POST(DELIVERY + "confirmSignin")
    Observable<BaseResponse<Object>> confirmSignin(@Field("orderIds") String orderIds,
                                                   @Field("deliveryId") String deliveryId,
                                                   @Field("remark") String remark,
                                                   @Field("attachment") String attachment,
                                                   @Field("longitude") String longitude,
                                                   @Field("latitude") String latitude);

    /**
     * 电子回单签收
     */
    @FormUrlEncoded
    @POST(DELIVERY + "confirmSigninAndSignatureUrl")
    Observable<BaseResponse<Object>> confirmSigninAndSignatureUrl(@Field("orderId") String orderId,
                                                                  @Field("deliveryId") String deliveryId,
                                                                  @Field("signatureUrl") String signatureUrl);

    /**
     * 拒签
     */
    @FormUrlEncoded
    @POST(DELIVERY + "refuseSignin")
    Observable<BaseResponse<Object>> refuseSignin(@Field("orderId") String orderId,
                                                  @Field("deliveryId") String deliveryId,
                                                  @Field("refuseReason") String refuseReason);

    /**
     * 派送照片(已上传文件的地址, 逗号分隔)
     */
    @FormUrlEncoded
    @POST(DELIVERY + "saveDeliveryPhoto")
    Observable<BaseResponse<Object>> saveDeliveryPhoto(@Field("orderId") String orderId,
                                                       @Field("deliveryId") String deliveryId,
                                                       @Field("photoUrls") String photoUrls);
}
