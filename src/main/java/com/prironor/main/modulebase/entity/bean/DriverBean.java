/*
 * Holder for a driver's id and name, exposed only through getters.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 司机
 */
public class DriverBean {

    private String driverId;
    private String driverName;

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }
}
