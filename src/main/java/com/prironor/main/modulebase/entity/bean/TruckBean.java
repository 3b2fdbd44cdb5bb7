/*
 * Holder for a truck's id and code; only getters are defined.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 车辆
 */
public class TruckBean {

    private String truckId;
    private String truckCode;

    public String getTruckId() {
        return truckId;
    }

    public String getTruckCode() {
        return truckCode;
    }
}
