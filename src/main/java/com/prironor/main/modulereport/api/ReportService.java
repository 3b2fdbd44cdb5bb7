/*
 * Retrofit endpoints for reports: a fixed path for a report's column header, a path from
 * ReportConfig for the invoice-statistics header (which depends on the conditions), and a
 * dynamic-URL call for the rows. Each is a form-encoded POST that returns an Observable of the
 * common BaseResponse wrapping a JSON object.
 */
package com.prironor.main.modulereport.api;

import com.google.gson.JsonObject;
import com.prironor.main.core.http.response.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The FieldMap calls take String-to-String maps, which the presenter builds from the
 * query-condition object before each request. The Url parameter replaces the path, so
 * getReportDate can reach any report or detail endpoint.
 */
public interface ReportService {

    /**
     * 报表表头: rows 为 {"pageId":..,"columns":[{"field":..,"title":..}]}
     *
     * @param pageId 报表名称, 或明细页面ID
     */
    @POST("report/reportColumn")
    @FormUrlEncoded
    Observable<BaseResponse<JsonObject>> getReportTitle(@Field("pageId") String pageId);

    /**
     * 开票信息统计的表头随查询条件而变
     */
    @POST(ReportConfig.KPTJ_COLUMN)
    @FormUrlEncoded
    Observable<BaseResponse<JsonObject>> getReportKptjTitle(@FieldMap Map<String, String> conditions);

    /**
     * 报表数据: rows 为 {"list":[..],"sum":[合计行]}, total 为总行数
     *
     * @param url ReportRequstUtils 给出的报表或明细Url
     */
    @POST
    @FormUrlEncoded
    Observable<BaseResponse<JsonObject>> getReportDate(@Url String url, @FieldMap Map<String, String> conditions);
}
