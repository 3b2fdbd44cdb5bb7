/*
 * Retrofit endpoint for the move-warehouse records. The POST sends no body or parameters, and the
 * list arrives wrapped in BaseResponse as an RxJava Observable.
 */
package com.prironor.main.modulemovewarehouse.api;

import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.POST;

public interface MoveWarehouseService {

    /**
     * 当前用户(token)的移库记录
     */
    @POST("moveWarehouse/selectMoveWarehouseByMoveUser")
    Observable<BaseResponse<List<MoveWarehouseByMoveUserBean>>> selectMoveWarehouseByMoveUser();
}
