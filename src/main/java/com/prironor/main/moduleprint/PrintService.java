/*
 * Retrofit declarations for the print endpoints. Each method posts a form-encoded request and
 * returns an RxJava Observable of the BaseResponse-wrapped result.
 */
package com.prironor.main.moduleprint;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrintService {
    @FormUrlEncoded
    @POST("orderHdr/PrintSelectOrderHdrById")
    Observable<BaseResponse<OrderPrintBean>> getPrintOrder(@Field("orderId") String orderId);

    /**
     * Several orders are passed in the single orderIds string, and the server returns one print
     * bean per order.
     */
    @FormUrlEncoded
    @POST("orderHdr/printSelectOrderHdrByIds")
    Observable<BaseResponse<List<OrderPrintBean>>> getPrintOrders(@Field("orderIds") String orderIds);

    /**
     * listSortJson carries the row-ordering spec as a JSON string.
     */
    @FormUrlEncoded
    @POST("voyage/selectShortBargeVoyageDtlList")
    Observable<BaseResponse<VoyageDtlPrintBean>> selectShortBargeVoyageDtlList(@Field("voyageId") String voyageId, @Field("listSortJson") String listSortJson);

    @FormUrlEncoded
    @POST("orderHdr/selectOrderHdrByOrderNo")
    Observable<BaseResponse<OrderPrintBean>> selectOrderHdrByOrderNo(@Field("orderNo") String orderNo);

    /**
     * Each map entry becomes its own form field.
     */
    @FormUrlEncoded
    @POST("printRecord/batchAddPrintRecord")
    Observable<BaseResponse<Object>> batchAddPrintRecord(@FieldMap Map<String, String> params);

    /**
     * Retrofit sends each array element as a separate templateIds field.
     */
    @FormUrlEncoded
    @POST("template/selectPrintTemplateByIds")
    Observable<BaseResponse<List<PrintTemplateBean>>>  selectPrintTemplateByIds(@Field("templateIds") String[] templateIds);

    /**
     * active is sent as a plain integer form field.
     */
    @FormUrlEncoded
    @POST("template/selectMobilePrintTemplate")
    Observable<BaseResponse<List<PrintTemplateBean>>>  getMobilePrintTemplate(@Field("active") int active);
}
