/*
 * Carries one voyage as the server returns it. It has getters but no setters, so the code shown
 * never assigns its fields. Serializable lets ArriveSignActivity receive it, alone or in a list,
 * through an Intent extra.
 */
package com.prironor.main.modulearrivemanage.entity.bean;

import java.io.Serializable;

/**
 * 到货车次
 */
public class ArriveVoyageBean implements Serializable {

    private String voyageId;
    private String voyageNo;
    /**
     * A status code compared with VoyageStatus constants to choose which row buttons show.
     * voyageStatusValue is the text displayed for it.
     */
    private String voyageStatus;
    private String voyageStatusValue;
    private String loadPlaceName;
    private String discPlaceName;
    private String truckCode;
    private String transportNo;
    /**
     * Displayed together with totalQty as an order count and a piece count.
     */
    private int totalOrder;
    private int totalQty;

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

    public String getLoadPlaceName() {
        return loadPlaceName;
    }

    public String getDiscPlaceName() {
        return discPlaceName;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public String getTransportNo() {
        return transportNo;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public int getTotalQty() {
        return totalQty;
    }
}
