/*
 * Declares the Retrofit HTTP endpoints for voyage loading: listing, adding, confirming and
 * deleting voyages, loading and unloading goods, looking up order barcodes and trucks, and finding
 * voyages by transport number. Every method is a form-encoded POST whose path is a prefix constant
 * plus an endpoint name. Each returns an RxJava Observable that emits the server's BaseResponse
 * wrapping the typed payload. The request is made when the Observable is subscribed to, so callers
 * choose the thread and handle errors at that point.
 */
package com.prironor.main.modulevoyageload.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.LoadResultBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VoyageLoadService {

    /**
     * The prefixes have no leading slash, so Retrofit appends the full path to the base URL's path
     * instead of replacing it. Each ends in a slash so the endpoint name joins cleanly.
     */
    String VOYAGE_LOAD = "voyage/";

    /**
     * The duplicate-plate check and the lookup by truck number both use this prefix.
     */
    String TRUCK = "truck/";

    String VOYAGE_MANAGE = "transportHdr/";

    /**
     * 装车--获取装车列表
     */
    @POST(VOYAGE_LOAD+"selectVoyageByConditions")
    @FormUrlEncoded
    Observable<BaseResponse<List<VoyageLoadBean>>> getVoyageLoadList(@FieldMap Map<String, String> options);

    /**
     * 装车--装车（或删单）
     * @param voyageId 班次id
     * @param loadType 装车(Load),删单(Delete)
     * @param orderBarNos 装车单号数组
     * @param packageNos 删单包号列表
     * @param isScan 是否是扫码操作（1：是；0：否）
     * @param orderNos 单号 (手工录入)
     */
    @POST(VOYAGE_LOAD+"loadOrderToVoyage")
    @FormUrlEncoded
    Observable<BaseResponse<LoadResultBean>> loadOrderToVoyage(@Field("voyageId") String voyageId,
                                                               @Field("loadType") String loadType,
                                                               @Field("orderBarNos") String[] orderBarNos,
                                                               @Field("packageNos") String[] packageNos,
                                                               @Field("isScan") int isScan,
                                                               @Field("orderNos") String[] orderNos);

    /**
     * 装车--取消装车接口
     * @param voyageId 必传
     * @param packageNos 包号（数组）
     * @param orderBarNos 运单条码（数组）
     */
    @POST(VOYAGE_LOAD+"unloadOrderFromVoyage")
    @FormUrlEncoded
    Observable<BaseResponse<List<VoyageLoadingItemBean>>> unloadOrderFromVoyage(
            @Field("voyageId") String voyageId,
            @Field("packageNos") String[] packageNos,
            @Field("orderBarNos") String[] orderBarNos
    );

    /**
     * 班次-获取班次货物列表
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"selectOrderAndPackageForLoad")
    Observable<BaseResponse<List<VoyageLoadingItemBean>>> getOrderAndPackageForLoad(@FieldMap Map<String, String> options);

    /**
     * 添加班次
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"addVoyageHdr")
    Observable<BaseResponse<VoyageLoadBean>> addVoyage(@FieldMap Map<String, String> options);

    /**
     * 获取运单条码（数据）
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"selectOderDtlByOrderNo")
    Observable<BaseResponse<List<LoadOrderBarNoBean>>> getLoadOrderBarNo(@Field("orderNo") String orderNo);

    /**
     * 确认班次
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"confirmVoyage")
    Observable<BaseResponse<List<String>>> confrimVoyage(@FieldMap Map<String, String> options);

    /**
     * 车牌信息重复查询(uniqueMark)
     */
    @FormUrlEncoded
    @POST(TRUCK+"selectTruckByUniqueMark")
    Observable<BaseResponse<TruckUniquebean>> selectTruckByUniqueMark(@Field("truckUniqueMark")String truckUniqueMark);

    /**
     * 批量删除班次
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"deleteVoyage")
    Observable<BaseResponse<String[]>> deleteVoyageById(@Field("voyageIds") String[] voyageIds);

    /**
     * 根据调度单号获取班次
     */
    @FormUrlEncoded
    @POST(VOYAGE_LOAD+"selectVoyageHdrByTransportNo")
    Observable<BaseResponse<List<VoyageLoadBean>>> selectVoyageHdrByTransportNo(
            @Field("transportNo") String transportNo,
            @Field("type") String type);

    /**
     * Looks up one truck by its number. The result arrives as a single TruckBean inside
     * BaseResponse, not as a list.
     */
    @FormUrlEncoded
    @POST(TRUCK+"selectTruckByTruckNo")
    Observable<BaseResponse<TruckBean>> selectTruckByTruckNo(@Field("truckNo")String truckNo);

}
