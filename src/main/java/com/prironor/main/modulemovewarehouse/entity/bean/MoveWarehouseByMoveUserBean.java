/*
 * Read-only record of one warehouse move as the server returns it. The move list shows these
 * records, and label printing uses each record's order id.
 */
package com.prironor.main.modulemovewarehouse.entity.bean;

/**
 * 移库人的移库记录
 */
public class MoveWarehouseByMoveUserBean {

    private String orderId;
    private String orderNo;
    private String moveStatus;
    private String intoDeptName;
    private String itemDesc;
    /**
     * Quantities, amount and time are boxed types, so a missing value stays null and a caller must
     * check for null before unboxing.
     */
    private Integer itemQty;
    private String itemPkgValue;
    private Integer moveAmount;
    private Long moveTime;
    private String moveReason;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMoveStatus() {
        return moveStatus;
    }

    public String getIntoDeptName() {
        return intoDeptName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public Integer getItemQty() {
        return itemQty;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public Integer getMoveAmount() {
        return moveAmount;
    }

    public Long getMoveTime() {
        return moveTime;
    }

    public String getMoveReason() {
        return moveReason;
    }
}
