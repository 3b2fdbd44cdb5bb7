/*
 * Holds the raw text and spinner positions that a query dialog collects, before they become
 * request parameters. ReportFcQueryDialog.getQueryCondition creates a fresh instance on each query
 * tap. It fills only the load and discharge place IDs, the two transport dates, the truck code and
 * the driver name and mobile. Every other field keeps its default, which is null for strings and 0
 * for positions. The filled object goes straight to the dialog's dismiss listener, together with
 * the report type.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * 查询框里填选的内容 (名称、日期文本), ReportActivity 由它得到 ReportQueryConditions
 */
public class ReportQueryCondition {
    /**
     * These are strings rather than numbers or dates. Date fields keep the picker's text form:
     * month index 2 and day 5 give text ending in "-03-05". Free-text fields hold trimmed input,
     * so an untouched box gives the empty string rather than null.
     */
    private String areaCode, billDeptName, billDeptType, contractNo, currentDeptName, currentDeptType,
            discDeptName, discDeptType, discPlaceId, driverMobile1, driverName1, freightClearingType,
            loadPlaceId, orderType, queryBgnDate, queryBgnDate2, queryEndDate, transportTimeBgn,
            transportTimeEnd, truckCode, queryEndDate2;
    /** 各下拉框选中的位置 */
    private int billDeptTypePosition, currentDeptTypePosition, discDeptTypePosition,
            freightClearingTypePosition, orderTypePosition;

    /**
     * Getters do no conversion or defaulting. Callers must tell null (the field was never set)
     * apart from "" (it was set from an empty input box).
     */
    public String getAreaCode() { return areaCode; }
    public String getBillDeptName() { return billDeptName; }
    public String getBillDeptType() { return billDeptType; }
    public String getContractNo() { return contractNo; }
    public String getCurrentDeptName() { return currentDeptName; }
    public String getCurrentDeptType() { return currentDeptType; }
    public String getDiscDeptName() { return discDeptName; }
    public String getDiscDeptType() { return discDeptType; }
    public String getDiscPlaceId() { return discPlaceId; }
    public String getDriverMobile1() { return driverMobile1; }
    public String getDriverName1() { return driverName1; }
    public String getFreightClearingType() { return freightClearingType; }
    public String getLoadPlaceId() { return loadPlaceId; }
    public String getOrderType() { return orderType; }
    public String getQueryBgnDate() { return queryBgnDate; }
    public String getQueryBgnDate2() { return queryBgnDate2; }
    public String getQueryEndDate() { return queryEndDate; }
    public String getTransportTimeBgn() { return transportTimeBgn; }
    public String getTransportTimeEnd() { return transportTimeEnd; }
    public String getTruckCode() { return truckCode; }
    /**
     * Setters accept any value, including null. A later call simply overwrites the earlier one, so
     * the order in which fields are filled does not matter.
     */
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setBillDeptName(String billDeptName) { this.billDeptName = billDeptName; }
    public void setBillDeptType(String billDeptType) { this.billDeptType = billDeptType; }
    public void setContractNo(String contractNo) { this.contractNo = contractNo; }
    public void setCurrentDeptName(String currentDeptName) { this.currentDeptName = currentDeptName; }
    public void setCurrentDeptType(String currentDeptType) { this.currentDeptType = currentDeptType; }
    public void setDiscDeptName(String discDeptName) { this.discDeptName = discDeptName; }
    public void setDiscDeptType(String discDeptType) { this.discDeptType = discDeptType; }
    public void setDiscPlaceId(String discPlaceId) { this.discPlaceId = discPlaceId; }
    public void setDriverMobile1(String driverMobile1) { this.driverMobile1 = driverMobile1; }
    public void setDriverName1(String driverName1) { this.driverName1 = driverName1; }
    public void setFreightClearingType(String freightClearingType) { this.freightClearingType = freightClearingType; }
    public void setLoadPlaceId(String loadPlaceId) { this.loadPlaceId = loadPlaceId; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public void setQueryBgnDate(String queryBgnDate) { this.queryBgnDate = queryBgnDate; }
    public void setQueryBgnDate2(String queryBgnDate2) { this.queryBgnDate2 = queryBgnDate2; }
    public void setQueryEndDate(String queryEndDate) { this.queryEndDate = queryEndDate; }
    public void setTransportTimeBgn(String transportTimeBgn) { this.transportTimeBgn = transportTimeBgn; }
    public void setTransportTimeEnd(String transportTimeEnd) { this.transportTimeEnd = transportTimeEnd; }
    public void setTruckCode(String truckCode) { this.truckCode = truckCode; }
    public void setQueryEndDate2(String queryEndDate2) { this.queryEndDate2 = queryEndDate2; }
    /**
     * Position setters store the spinner index without checking it. A position never set stays 0,
     * the same as the first entry, so 0 cannot mean that nothing was chosen.
     */
    public void setBillDeptTypePosition(int billDeptTypePosition) { this.billDeptTypePosition = billDeptTypePosition; }
    public void setCurrentDeptTypePosition(int currentDeptTypePosition) { this.currentDeptTypePosition = currentDeptTypePosition; }
    public void setDiscDeptTypePosition(int discDeptTypePosition) { this.discDeptTypePosition = discDeptTypePosition; }
    public void setFreightClearingTypePosition(int freightClearingTypePosition) { this.freightClearingTypePosition = freightClearingTypePosition; }
    public void setOrderTypePosition(int orderTypePosition) { this.orderTypePosition = orderTypePosition; }
}
