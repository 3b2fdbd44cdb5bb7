/*
 * Read-only row of the voyage list, with getters only. It is Serializable because the loading
 * screen receives it as an Intent extra keyed by its class name, then reads the id, number and
 * outlet from it.
 */
package com.prironor.main.modulevoyageload.entity.bean;

import java.io.Serializable;

/**
 * 车次(装车列表的一行)
 */
public class VoyageLoadBean implements Serializable {

    /**
     * Sent as the voyage id with every load, unload and confirm request on the loading screen.
     */
    private String voyageId;
    private String voyageNo;
    /**
     * voyageStatus holds the code, and voyageStatusValue holds its display text.
     */
    private String voyageStatus;
    private String voyageStatusValue;
    private String discPlaceName;
    private String truckCode;
    private String driverName1;
    private String driverMobile1;
    private int totalOrder;
    private int totalQty;
    private double totalKgs;
    private double totalCbm;
    private double totalAmount;
    private String transportNo;
    /**
     * A boxed Long, so it can be null, unlike the primitive totals above.
     */
    private Long transportTime;

    public String getVoyageId() {
        return voyageId;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public String getVoyageStatus() {
        return voyageStatus;
    }

    public String getVoyageStatusValue() {
        return voyageStatusValue;
    }

    public String getDiscPlaceName() {
        return discPlaceName;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public String getDriverName1() {
        return driverName1;
    }

    public String getDriverMobile1() {
        return driverMobile1;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public double getTotalKgs() {
        return totalKgs;
    }

    public double getTotalCbm() {
        return totalCbm;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTransportNo() {
        return transportNo;
    }

    public Long getTransportTime() {
        return transportTime;
    }
}
