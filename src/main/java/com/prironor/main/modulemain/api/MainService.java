/*
 * Declares the HTTP endpoints the main module calls through Retrofit: app version check, token
 * login, registration request, menu permissions, password change, driver, truck and department
 * lookups, and system image URLs. Every method is a POST that returns an RxJava Observable of
 * BaseResponse wrapping its payload. Presenters get an instance from
 * RetrofitUtil.init().create(MainService.class), then apply the RxObservableUtil scheduler and
 * response transformers. The form-encoded methods send either named fields or a map built by the
 * caller, so the map keys must match the parameter names the server expects.
 */
package com.prironor.main.modulemain.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;
import com.prironor.main.modulemain.entity.bean.SystemImageUrlBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainService {

    /**
     * 检测更新
     */
    @POST("mobileVersion/selectMobileVersion")
    Observable<BaseResponse<CheckUpdateBean>> checkUpDateVersion();

    /**
     * Android登录
     *
     * @param loginName     用户名
     * @param cryptPassword 密码
     * @param XLong         经度
     * @param YLati         纬度
     * @param ipAddress     上机IP
     * @param ipHost        服务器IP
     * @param machineCode   上机机器码
     */
    @FormUrlEncoded
    @POST("token/login")
    Observable<BaseResponse<UserBean>> loginAndToken(@Field("username") String loginName,
                                                     @Field("password") String cryptPassword,
                                                     @Field("terminal") String terminal,
                                                     @Field("XLong") double XLong,
                                                     @Field("YLati") double YLati,
                                                     @Field("city") String city,
                                                     @Field("ipAddress") String ipAddress,
                                                     @Field("ipHost") String ipHost,
                                                     @Field("machineCode") String machineCode);

    /**
     * 用户注册登录申请
     */
    @FormUrlEncoded
    @POST("loginRegister/applyLoginRegister")
    Observable<BaseResponse<List<UserBean>>> loginCheck(@FieldMap Map<String, String> paramsMap);

    /**
     * 检查权限
     */
    @FormUrlEncoded
    @POST("webMenu/selectAllWebMenuForAndroid")
    Observable<BaseResponse<List<HomeMenuPerissionBean>>> getHomeMenuList(@Field("terminal") String terminal);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("employee/editEmployeePassword")
    Observable<BaseResponse<Object>> modifyPassword(@FieldMap Map<String,String> paramsMap);

    /**
     * 更新司机信息
     */
    @FormUrlEncoded
    @POST("driver/selectDriversByConditions")
    Observable<BaseResponse<List<DriverBean>>> selectDrivers(@FieldMap Map<String,String> paramsMap);

    /**
     * 更新车辆信息
     */
    @FormUrlEncoded
    @POST("truck/selectTruckAll")
    Observable<BaseResponse<List<TruckBean>>> selectTrucks(@FieldMap Map<String,String> paramsMap);

    /**
     * 更新部门信息
     */
    @FormUrlEncoded
    @POST("department/selectAllDepartment")
    Observable<BaseResponse<List<DepartmentBean>>> selectAllDepartment(@FieldMap Map<String,String> paramsMap);

    /**
     * 系统图片地址
     */
    @FormUrlEncoded
    @POST("systemImageUrl/selectSystemImageUrl")
    Observable<BaseResponse<List<SystemImageUrlBean>>> selectSystemImageUrl(@Field("terminal") String terminal);


}
