/*
 * One waybill row on a handover sheet, read only through getters. itemQty is a primitive, so a
 * missing value reads as 0.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 交接单上的一个运单
 */
public class LoadOrder {
    private String orderNo;
    private int itemQty;
    private String itemDesc;

    public String getOrderNo() {
        return orderNo;
    }

    public int getItemQty() {
        return itemQty;
    }

    public String getItemDesc() {
        return itemDesc;
    }
}
