/*
 * Caches trucks as id and code rows through TableAccess and offers substring search on the code.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;

import com.prironor.main.modulebase.entity.bean.TruckBean;

import java.util.List;

/**
 * 车辆缓存: db_tms_main 的 ta_truck 表
 */
public class TruckAccess extends TableAccess {

    private final static String TRUCK_CODE = "truckCode";

    public TruckAccess(Context context) {
        this(context, false);
    }

    /**
     * 重建车辆表
     */
    public TruckAccess(Context context, boolean isCreated) {
        super(context, isCreated, "ta_truck", "truckId", TRUCK_CODE);
    }

    public void insert(List<TruckBean> truckList) {
        // Values are in column order: truckId, then truckCode.
        insertRows(truckList, bean -> new String[]{bean.getTruckId(), bean.getTruckCode()});
    }

    /**
     * 模糊查询车辆编号
     */
    public List<String> queryTruckCodeList(String truckCode) {
        // Substring match on truckCode; an empty string matches every non-null code.
        return queryLike(TRUCK_CODE, truckCode);
    }
}
