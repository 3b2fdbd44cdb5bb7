/*
 * Caches drivers as id and name rows through TableAccess and offers substring search on the name.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;

import com.prironor.main.modulebase.entity.bean.DriverBean;

import java.util.List;

/**
 * 司机缓存: db_tms_main 的 ta_driver 表
 */
public class DriverAccess extends TableAccess {

    private final static String DRIVER_NAME = "driverName";

    public DriverAccess(Context context) {
        this(context, false);
    }

    /**
     * 重建司机表
     */
    public DriverAccess(Context context, boolean isCreated) {
        super(context, isCreated, "ta_driver", "driverId", DRIVER_NAME);
    }

    public void insert(List<DriverBean> driverList) {
        // Values are in column order: driverId, then driverName.
        insertRows(driverList, bean -> new String[]{bean.getDriverId(), bean.getDriverName()});
    }

    /**
     * 模糊查询司机姓名
     */
    public List<String> queryDriverName(String driverName) {
        // Substring match: "%" is added on both sides of the text, so "ang" matches any name
        // containing "ang".
        return queryLike(DRIVER_NAME, driverName);
    }
}
