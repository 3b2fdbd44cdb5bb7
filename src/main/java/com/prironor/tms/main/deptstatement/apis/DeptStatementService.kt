/*
 * Declares the Retrofit calls for statements: lookup by id, a list query from a field map whose
 * entries each become a form field, audit, and confirm with a signature URL. All are form-encoded
 * POSTs returning an RxJava Observable of BaseResponse, so a request starts only when subscribed.
 */
package com.prironor.tms.main.deptstatement.apis

import com.prironor.main.core.http.response.BaseResponse
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeptStatementService {

    companion object {
        /**
         * Prefixed to each method path as a compile-time constant, e.g.
         * "deptStatement/selectDeptStatementList", resolved against the Retrofit base URL.
         */
        const val deptStatement="deptStatement/"
    }

    /**
     * 查询对账单（根据id）
     */
    @FormUrlEncoded
    @POST(deptStatement+ "selectDeptStatementById")
    fun selectDeptStatementById(@Field("statementId") statementId: String): Observable<BaseResponse<DeptStatementBean>>

    /**
     * 查询对账单列表
     */
    @FormUrlEncoded
    @POST(deptStatement+ "selectDeptStatementList")
    fun selectDeptStatementList(@FieldMap map: Map<String,String>): Observable<BaseResponse<List<DeptStatementBean>>>

    /**
     * 对账单审核
     */
    @FormUrlEncoded
    @POST(deptStatement+ "auditDeptStatementById")
    fun auditDeptStatementById(@Field("statementId")statementId: String): Observable<BaseResponse<Any>>

    /**
     * 对账单确认
     */
    @FormUrlEncoded
    @POST(deptStatement+"confirmDeptStatementById")
    fun confirmDeptStatementById(@Field("statementId")statementId: String,
                                         @Field("statementSignUrl")statementSignUrl: String): Observable<BaseResponse<Any>>

}
