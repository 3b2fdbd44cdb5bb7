/*
 * Truck query filter; active stays null until setActive is called.
 */
package com.prironor.main.modulebase.entity.param;

/**
 * 查询车辆的条件
 */
public class GetTruckParam {

    /** 1: 只取启用的 */
    private Integer active;

    public void setActive(Integer active) {
        this.active = active;
    }
}
