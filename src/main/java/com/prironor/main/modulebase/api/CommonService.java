/*
 * Declares the Retrofit endpoints that several modules share. Each method returns an RxJava
 * Observable, and all of them except download wrap the body in BaseResponse. Most paths are built
 * by joining one of the prefix constants at the top to the endpoint name.
 */
package com.prironor.main.modulebase.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.BaseChildOrderBean;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.bean.DeptAreaBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.bean.GoToDepartmentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * Each prefix ends in a slash so it can be joined directly to an endpoint name, and as
     * interface fields they are compile-time constants, which annotation values require.
     */
    String DICTIONARY = "dictionary/";
    String UPLOAD = "upload/";
    String SYSTEM = "systemParam/";
    String DEPARTMENT = "department/";
    String ORDER_HDR = "orderHdr/";
    String ORDER_ERROR = "orderError/";

    /**
     * 根据类型编码获取字典表
     */
    @FormUrlEncoded
    @POST(DICTIONARY + "selectDictionaryAllByTypeCode")
    Observable<BaseResponse<List<DictionaryBean>>> selectDictionaryAllByTypeCode(@Field("typeCode") String typeCode);

    /**
     * 根据单号获取运单明细
     */
    @FormUrlEncoded
    @POST(ORDER_HDR + "selectOrderDtlByOrderNo")
    Observable<BaseResponse<List<BaseChildOrderBean>>> selectOrderDtlByOrderNo(@Field("orderNo") String orderNo);

    /**
     * 请求下载的url
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * 根据参数编码获取系统参数
     */
    @FormUrlEncoded
    @POST(SYSTEM + "selectSystemParamByCode")
    Observable<BaseResponse<ConfigSystemBean>> selectSystemParamByCode(@Field("paramCode") String paramCode);

    /**
     * Each Part in the list is sent as one section of a multipart request, and the response
     * carries a list of strings.
     */
    @Multipart
    @POST(UPLOAD + "uploadFileMobile")
    Observable<BaseResponse<List<String>>> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * 获取网点部区域信息
     */
    @POST("deptArea/selectAllDeptArea")
    Observable<BaseResponse<List<DeptAreaBean>>> selectAllDeptArea();

    /**
     * Takes no arguments, so the POST is sent without a form body.
     */
    @POST(DEPARTMENT + "selectDepartmentGoTo")
    Observable<BaseResponse<GoToDepartmentBean>> selectDepartmentGoTo();

    /**
     * Each map entry becomes one URL-encoded form field named by its key.
     */
    @FormUrlEncoded
    @POST(ORDER_ERROR + "addOrderError")
    Observable<BaseResponse<Object>> addOrderError(@FieldMap  Map<String,String> orderErrorMap);

}
