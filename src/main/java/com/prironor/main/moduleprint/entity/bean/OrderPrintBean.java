/*
 * Waybill data handed to the print templates. Most fields are only read. curQty, orderBarNo and
 * reprint are per-print values that the printing code fills in. In BluePrintHD100, one instance is
 * reused for every label in a run.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 运单打印数据; 模板按字段名取值(PrintContentUtil.getValueByFieldName)
 */
public class OrderPrintBean {
    private String orderId;
    private String orderNo;
    private String startDeptName;
    private String destDeptName;
    private String shipper;
    private String shipperMobile;
    private String consignee;
    private String consigneeMobile;
    private String consigneeAddress;
    private String itemDesc;
    private String itemPkgValue;
    /**
     * The primitive quantity and amount fields default to 0 when no value was given.
     */
    private int itemQty;
    private double amountFreight;
    private double amountBxf;
    private double amountCod;
    private String payTypeValue;
    // 互点
    private String forHd;
    // 补打标记
    private String reprint;
    // 当前标签序号
    private int curQty;
    // 当前标签条码号
    private String orderBarNo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getShipper() {
        return shipper;
    }

    public String getShipperMobile() {
        return shipperMobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemPkgValue() {
        return itemPkgValue;
    }

    public int getItemQty() {
        return itemQty;
    }

    public double getAmountBxf() {
        return amountBxf;
    }

    public String getForHd() {
        return forHd;
    }

    public void setReprint(String reprint) {
        this.reprint = reprint;
    }

    public int getCurQty() {
        return curQty;
    }

    public void setCurQty(int curQty) {
        // Set once per label before that label prints, so after a run the bean holds the last
        // label's number.
        this.curQty = curQty;
    }

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public void setOrderBarNo(String orderBarNo) {
        // BluePrintHD100 builds this from orderNo plus a suffix for the label's index, and then
        // collects it for the print record.
        this.orderBarNo = orderBarNo;
    }
}
