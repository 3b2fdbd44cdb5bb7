package com.prironor.main.modulearrivemanage.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for the arrive module's form-encoded POST calls. Each method returns an
 * RxJava Observable of the common BaseResponse wrapper. Four paths sit under the ARRIVE prefix,
 * while the transport-number and truck-mark lookups use the voyage/ and truck/ paths.
 * ArriveVoyageListPresenter chains selectTruckByUniqueMark into selectVoyageHdrByTruckNo using the
 * returned truck code.
 */
public interface ArriveVoyageService {

    /**
     * Relative prefix ending in a slash. It is joined with each method path at compile time and
     * resolved against the Retrofit base URL.
     */
    String ARRIVE = "arrive/";

    /**
     * 到货车次列表(装货网点、状态、分页)
     */
    @FormUrlEncoded
    @POST(ARRIVE + "selectArriveVoyageList")
    Observable<BaseResponse<List<ArriveVoyageBean>>> getArriveVoyageList(@FieldMap Map<String, String> options);

    /**
     * 按车辆编号(或车标、调度单号)查询在途车次
     */
    @FormUrlEncoded
    @POST(ARRIVE + "selectVoyageHdrByTruckNo")
    Observable<BaseResponse<List<ArriveVoyageBean>>> selectVoyageHdrByTruckNo(@Field("truckNo") String truckNo);

    /**
     * 到货销单(车次到达)
     */
    @FormUrlEncoded
    @POST(ARRIVE + "arriveVoyageConfirm")
    Observable<BaseResponse<List<ArriveVoyageBean>>> arriveVoyageConfirm(@Field("voyageIds") String[] voyageIds);

    /**
     * 解封(撤销到达)
     */
    @FormUrlEncoded
    @POST(ARRIVE + "unSealVoyage")
    Observable<BaseResponse<ArriveVoyageBean>> unSealVoyage(@Field("voyageId") String voyageId);

    /**
     * 根据调度单号获取班次
     */
    @FormUrlEncoded
    @POST("voyage/selectVoyageHdrByTransportNo")
    Observable<BaseResponse<List<ArriveVoyageBean>>> selectVoyageHdrByTransportNo(@Field("transportNo") String transportNo,
                                                                                 @Field("type") String type);

    /**
     * 车牌信息查询(uniqueMark)
     */
    @FormUrlEncoded
    @POST("truck/selectTruckByUniqueMark")
    Observable<BaseResponse<TruckUniquebean>> selectTruckByUniqueMark(@Field("truckUniqueMark") String truckUniqueMark);
}
