/*
 * Carries the request parameters for one report query, built from what a query dialog collected.
 * Callers set only the parameters their report uses, and the rest stay null. The class has setters
 * but no getters, so its values can only be read by field access when the request is assembled.
 * Implementing Serializable lets a filled instance be put into an Android Intent or Bundle extra
 * and passed between screens.
 */
package com.prironor.main.modulereport.reportbean.param;

import java.io.Serializable;

/**
 * 报表查询条件, 字段名即请求参数名; 为 null 的不发送 (日期为毫秒数)
 */
public class ReportQueryConditions implements Serializable {
    /**
     * Every field is a String, including IDs and times, so millisecond values must be turned into
     * text first; for example, String.valueOf(1000L) gives "1000". Several range pairs exist side
     * by side, such as orderDateBgn/orderDateEnd, startOrderDate/endOrderDate and
     * beginDate/endDate. Each is its own parameter, so setting one pair leaves the others null.
     */
    private String amountFreightPt, areaCode, beginDate, beginTime, billDeptId, billDeptType,
            chargeDate, chargeDateBen, chargeDateEnd, contractNo, currentDeptId, currentDeptType,
            dayBgn, dayEnd, deptId, deptType, discDeptId, discDeptType, driverMobile1, driverName1,
            endArriveTime, endDate, endOrderDate, endTime, loadPlaceId, moduleCode, orderDateBgn,
            orderDateEnd, orderType, paidDeptId, profitDate, shpTimeBen, shpTimeEnd, startArriveTime,
            startOrderDate, transportTimeBgn, transportTimeEnd, truckCode, voyageId;
    /** 无分页的报表不设 */
    private Integer pageNum, pageSize;

    /**
     * Setters store the argument as is, with no trimming, validation or format check. A repeated
     * call overwrites the previous value, so the order of setter calls does not matter.
     */
    public void setAmountFreightPt(String amountFreightPt) { this.amountFreightPt = amountFreightPt; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setBeginDate(String beginDate) { this.beginDate = beginDate; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public void setBillDeptId(String billDeptId) { this.billDeptId = billDeptId; }
    public void setBillDeptType(String billDeptType) { this.billDeptType = billDeptType; }
    public void setChargeDate(String chargeDate) { this.chargeDate = chargeDate; }
    public void setChargeDateBen(String chargeDateBen) { this.chargeDateBen = chargeDateBen; }
    public void setChargeDateEnd(String chargeDateEnd) { this.chargeDateEnd = chargeDateEnd; }
    public void setContractNo(String contractNo) { this.contractNo = contractNo; }
    public void setCurrentDeptId(String currentDeptId) { this.currentDeptId = currentDeptId; }
    public void setCurrentDeptType(String currentDeptType) { this.currentDeptType = currentDeptType; }
    public void setDayBgn(String dayBgn) { this.dayBgn = dayBgn; }
    public void setDayEnd(String dayEnd) { this.dayEnd = dayEnd; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public void setDeptType(String deptType) { this.deptType = deptType; }
    public void setDiscDeptId(String discDeptId) { this.discDeptId = discDeptId; }
    public void setDiscDeptType(String discDeptType) { this.discDeptType = discDeptType; }
    public void setDriverMobile1(String driverMobile1) { this.driverMobile1 = driverMobile1; }
    public void setDriverName1(String driverName1) { this.driverName1 = driverName1; }
    public void setEndArriveTime(String endArriveTime) { this.endArriveTime = endArriveTime; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setEndOrderDate(String endOrderDate) { this.endOrderDate = endOrderDate; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setLoadPlaceId(String loadPlaceId) { this.loadPlaceId = loadPlaceId; }
    public void setModuleCode(String moduleCode) { this.moduleCode = moduleCode; }
    public void setOrderDateBgn(String orderDateBgn) { this.orderDateBgn = orderDateBgn; }
    public void setOrderDateEnd(String orderDateEnd) { this.orderDateEnd = orderDateEnd; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public void setPaidDeptId(String paidDeptId) { this.paidDeptId = paidDeptId; }
    public void setProfitDate(String profitDate) { this.profitDate = profitDate; }
    public void setShpTimeBen(String shpTimeBen) { this.shpTimeBen = shpTimeBen; }
    public void setShpTimeEnd(String shpTimeEnd) { this.shpTimeEnd = shpTimeEnd; }
    public void setStartArriveTime(String startArriveTime) { this.startArriveTime = startArriveTime; }
    public void setStartOrderDate(String startOrderDate) { this.startOrderDate = startOrderDate; }
    public void setTransportTimeBgn(String transportTimeBgn) { this.transportTimeBgn = transportTimeBgn; }
    public void setTransportTimeEnd(String transportTimeEnd) { this.transportTimeEnd = transportTimeEnd; }
    public void setTruckCode(String truckCode) { this.truckCode = truckCode; }
    public void setVoyageId(String voyageId) { this.voyageId = voyageId; }
    /**
     * These are boxed Integer rather than int so that "unset" differs from 0. With int, a report
     * without paging would still carry pageNum 0. A paged report sets both, for example pageNum 1
     * and pageSize 20.
     */
    public void setPageNum(Integer pageNum) { this.pageNum = pageNum; }
    public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
}
