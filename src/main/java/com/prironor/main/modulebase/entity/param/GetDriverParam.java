/*
 * Query filter whose only field, active, can only be set here and stays null until setActive is
 * called.
 */
package com.prironor.main.modulebase.entity.param;

/**
 * 查询司机的条件
 */
public class GetDriverParam {

    /** 1: 只取启用的 */
    private Integer active;

    public void setActive(Integer active) {
        this.active = active;
    }
}
