/*
 * Read-only data for a trip's handover sheet: driver, truck, transport time, totals and the loaded
 * waybills as LoadOrder rows. The totals are kept as received and are not computed from orderList
 * in this class.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

/**
 * 车次交接单打印数据
 */
public class VoyageDtlPrintBean {
    private String driverName1;
    private String driverMobile1;
    private String truckCode;
    private double totalInfoAmountFreight;
    private int totalQty;
    private String transportTime;
    private List<LoadOrder> orderList;

    public String getDriverName1() {
        return driverName1;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public double getTotalInfoAmountFreight() {
        return totalInfoAmountFreight;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public String getTransportTime() {
        return transportTime;
    }

    public List<LoadOrder> getOrderList() {
        return orderList;
    }
}
