/*
 * Holds a single truck code, readable only through its getter.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 车标(uniqueMark)对应的车辆
 */
public class TruckUniquebean {

    private String truckCode;

    public String getTruckCode() {
        return truckCode;
    }
}
