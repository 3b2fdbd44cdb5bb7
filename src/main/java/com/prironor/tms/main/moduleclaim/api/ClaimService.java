/*
 * Retrofit declarations for the claim endpoints. All are form-encoded POSTs under the claimOrder/
 * prefix. Add and update take the whole parameter map, and the lookup by id returns one claim
 * order.
 */
package com.prironor.tms.main.moduleclaim.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClaimService {

    String CLAIM = "claimOrder/";

    /**
     * 理赔申请
     */
    @FormUrlEncoded
    @POST(CLAIM + "addClaimOrder")
    Observable<BaseResponse<Object>> addClaimOrder(@FieldMap Map<String, String> params);

    /**
     * 修改理赔申请
     */
    @FormUrlEncoded
    @POST(CLAIM + "updateClaimOrder")
    Observable<BaseResponse<Object>> updateClaimOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(CLAIM + "selectClaimOrderById")
    Observable<BaseResponse<ClaimOrderBean>> selectClaimOrderById(@Field("claimId") String claimId);
}
