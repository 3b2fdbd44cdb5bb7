/*
 * Holds the display values of one report row, all as Strings. Every field has a setter and none
 * has a getter, so the values are read back only by reflection, which is how Gson serializes
 * fields. The row classes in this package, such as BillSReportBean, DelivReportBean, RcvReportBean
 * and PaymentBean, extend this class without declaring anything. Every report's rows therefore
 * share one field set and differ only in which fields get set.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * 各报表显示行的字段 (转为 JSON 交给表格, 为 null 的字段不出现)
 */
public class ReportBean {
    /**
     * Gson uses each field name as its JSON key, so renaming a field also renames the key the
     * table receives; for example, billDeptName is written as "billDeptName". Because every value
     * is a String, counts, amounts and dates are written exactly as they were set, with no
     * rounding or formatting, and any sum or comparison would need parsing first.
     */
    private String billDeptName, billDeptId, orderCount, itemQty, itemKgs, itemCbm, amountCod, amountCodFreight,
            amountTf, amountXf, amountXfyj, amountTfyj, amountHdf, amountKf, amountFreight,
            amountBzfTf, amountBzfXf, amountBzfXfyj, amountBzfHdf, amountBxf, amountBxfRate,
            amountFright, amountBzf, amountDffXf, amountDffQf, amountJhfXf, amountJhfTf,
            amountJhfXfyj, amountJhfHdf, amountShfXf, amountShfTf, amountShfXfYj, amountShfHdf,
            amountTransferXf, amountTransferTf, amountTransferXfyj, amountTransferHdf, amountYjQf,
            amountYjXf, totalAmountTf, totalAmountXf, totalAmountXfyj, totalAmountTfyj,
            totalAmountHdf, totalAmountKf, totalAmount, totalRev, amountOts1, discDeptName,
            discDeptId, currentDeptName, currentDeptId, amountDff, amountJhf, amountShf,
            amountTransfer, amountYj, orderNo, orderRefNo, orderDate, billProvince, billCity,
            billDistrict, discProvince, discCity, discDistrict, destDeptName, shipper, shipperName,
            shipperTel, shipperMobile, shipperAddr, consignee, consigneeName, consigneeTel,
            consigneeMobile, consigneeAddr, itemType, itemName, itemDesc, itemPkgValue, itemPkg,
            contractNo, amountFreightPtValue, amountFreightPt, amountBzfPt, amountDffPt,
            amountJhfPt, amountShfPt, amountTransferPt, amountYjPt, amountOts2, amountOts3,
            orderInsUser, orderStatusValue, orderSales, orderRemark, customerRemark,
            forTransferValue, prepayAmount, forDelivery, forHd, deptId, deptName,
            billRetentionAmount, totalQty, discTotal, onwayRetentionQty, onwayRetentionAmount,
            areaRetentionAmount, total, onwayRetention, areaRetention, discTotalAmount,
            billRetention, billRetentionQty, areaRetentionQty, discTotalQty, paidDeptName, datea,
            dayIncome, dayOut, dayReturn, cashInCashCount, collectAndPayCount,
            incomeFromCollection, freightCollect, advancePaymentIncome, monthlyIncome,
            raiseMonthlyIncome, returnPayment, dailyExpenditure, commissionExpenditure, transferFee;

    /**
     * Each setter stores its argument unchanged, with no trimming, checking or conversion. Passing
     * null clears the field, which then drops its key from the serialized row. Passing an empty
     * string keeps the key with an empty value.
     */
    public void setBillDeptName(String billDeptName) { this.billDeptName = billDeptName; }
    public void setBillDeptId(String billDeptId) { this.billDeptId = billDeptId; }
    public void setOrderCount(String orderCount) { this.orderCount = orderCount; }
    /**
     * itemQty, itemKgs and itemCbm are plain text, so a value like "12.50" keeps its trailing zero
     * and is never checked to be numeric.
     */
    public void setItemQty(String itemQty) { this.itemQty = itemQty; }
    public void setItemKgs(String itemKgs) { this.itemKgs = itemKgs; }
    public void setItemCbm(String itemCbm) { this.itemCbm = itemCbm; }
    /**
     * The amount setters that follow work the same way: each fills only its own field, and setting
     * one amount never changes another.
     */
    public void setAmountCod(String amountCod) { this.amountCod = amountCod; }
    public void setAmountCodFreight(String amountCodFreight) { this.amountCodFreight = amountCodFreight; }
    public void setAmountTf(String amountTf) { this.amountTf = amountTf; }
    public void setAmountXf(String amountXf) { this.amountXf = amountXf; }
    public void setAmountXfyj(String amountXfyj) { this.amountXfyj = amountXfyj; }
    public void setAmountTfyj(String amountTfyj) { this.amountTfyj = amountTfyj; }
    public void setAmountHdf(String amountHdf) { this.amountHdf = amountHdf; }
    public void setAmountKf(String amountKf) { this.amountKf = amountKf; }
    public void setAmountFreight(String amountFreight) { this.amountFreight = amountFreight; }
    public void setAmountBzfTf(String amountBzfTf) { this.amountBzfTf = amountBzfTf; }
    public void setAmountBzfXf(String amountBzfXf) { this.amountBzfXf = amountBzfXf; }
    public void setAmountBzfXfyj(String amountBzfXfyj) { this.amountBzfXfyj = amountBzfXfyj; }
    public void setAmountBzfHdf(String amountBzfHdf) { this.amountBzfHdf = amountBzfHdf; }
    public void setAmountBxf(String amountBxf) { this.amountBxf = amountBxf; }
    public void setAmountBxfRate(String amountBxfRate) { this.amountBxfRate = amountBxfRate; }
    /**
     * amountFright and amountFreight are separate fields with separate setters. Setting one does
     * not fill the other, and each is written under its own key.
     */
    public void setAmountFright(String amountFright) { this.amountFright = amountFright; }
    public void setAmountBzf(String amountBzf) { this.amountBzf = amountBzf; }
    public void setAmountDffXf(String amountDffXf) { this.amountDffXf = amountDffXf; }
    public void setAmountDffQf(String amountDffQf) { this.amountDffQf = amountDffQf; }
    public void setAmountJhfXf(String amountJhfXf) { this.amountJhfXf = amountJhfXf; }
    public void setAmountJhfTf(String amountJhfTf) { this.amountJhfTf = amountJhfTf; }
    public void setAmountJhfXfyj(String amountJhfXfyj) { this.amountJhfXfyj = amountJhfXfyj; }
    public void setAmountJhfHdf(String amountJhfHdf) { this.amountJhfHdf = amountJhfHdf; }
    public void setAmountShfXf(String amountShfXf) { this.amountShfXf = amountShfXf; }
    public void setAmountShfTf(String amountShfTf) { this.amountShfTf = amountShfTf; }
    /**
     * Keys match field names exactly, including case. This one is amountShfXfYj with a capital Y,
     * while neighbours such as amountJhfXfyj use a lower-case y, so the two spellings are
     * different keys.
     */
    public void setAmountShfXfYj(String amountShfXfYj) { this.amountShfXfYj = amountShfXfYj; }
    public void setAmountShfHdf(String amountShfHdf) { this.amountShfHdf = amountShfHdf; }
    public void setAmountTransferXf(String amountTransferXf) { this.amountTransferXf = amountTransferXf; }
    public void setAmountTransferTf(String amountTransferTf) { this.amountTransferTf = amountTransferTf; }
    public void setAmountTransferXfyj(String amountTransferXfyj) { this.amountTransferXfyj = amountTransferXfyj; }
    public void setAmountTransferHdf(String amountTransferHdf) { this.amountTransferHdf = amountTransferHdf; }
    public void setAmountYjQf(String amountYjQf) { this.amountYjQf = amountYjQf; }
    public void setAmountYjXf(String amountYjXf) { this.amountYjXf = amountYjXf; }
    /**
     * The totalAmount group is not computed in this class from the per-category amounts, so each
     * total must be set explicitly, or it stays null and is left out.
     */
    public void setTotalAmountTf(String totalAmountTf) { this.totalAmountTf = totalAmountTf; }
    public void setTotalAmountXf(String totalAmountXf) { this.totalAmountXf = totalAmountXf; }
    public void setTotalAmountXfyj(String totalAmountXfyj) { this.totalAmountXfyj = totalAmountXfyj; }
    public void setTotalAmountTfyj(String totalAmountTfyj) { this.totalAmountTfyj = totalAmountTfyj; }
    public void setTotalAmountHdf(String totalAmountHdf) { this.totalAmountHdf = totalAmountHdf; }
    public void setTotalAmountKf(String totalAmountKf) { this.totalAmountKf = totalAmountKf; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public void setTotalRev(String totalRev) { this.totalRev = totalRev; }
    public void setAmountOts1(String amountOts1) { this.amountOts1 = amountOts1; }
    /**
     * Department values come as name and id pairs in separate fields (discDept, currentDept, and
     * billDept above). Setting a name does not set its id.
     */
    public void setDiscDeptName(String discDeptName) { this.discDeptName = discDeptName; }
    public void setDiscDeptId(String discDeptId) { this.discDeptId = discDeptId; }
    public void setCurrentDeptName(String currentDeptName) { this.currentDeptName = currentDeptName; }
    public void setCurrentDeptId(String currentDeptId) { this.currentDeptId = currentDeptId; }
    public void setAmountDff(String amountDff) { this.amountDff = amountDff; }
    public void setAmountJhf(String amountJhf) { this.amountJhf = amountJhf; }
    public void setAmountShf(String amountShf) { this.amountShf = amountShf; }
    public void setAmountTransfer(String amountTransfer) { this.amountTransfer = amountTransfer; }
    public void setAmountYj(String amountYj) { this.amountYj = amountYj; }
    /**
     * orderDate is stored as text, so whatever date string is set is written out unchanged, with
     * no parsing or time-zone handling.
     */
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setOrderRefNo(String orderRefNo) { this.orderRefNo = orderRefNo; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public void setBillProvince(String billProvince) { this.billProvince = billProvince; }
    public void setBillCity(String billCity) { this.billCity = billCity; }
    public void setBillDistrict(String billDistrict) { this.billDistrict = billDistrict; }
    public void setDiscProvince(String discProvince) { this.discProvince = discProvince; }
    public void setDiscCity(String discCity) { this.discCity = discCity; }
    public void setDiscDistrict(String discDistrict) { this.discDistrict = discDistrict; }
    public void setDestDeptName(String destDeptName) { this.destDeptName = destDeptName; }
    /**
     * Each part of a shipper or consignee is stored separately (name, tel, mobile, address), and
     * no setter combines or formats them.
     */
    public void setShipper(String shipper) { this.shipper = shipper; }
    public void setShipperName(String shipperName) { this.shipperName = shipperName; }
    public void setShipperTel(String shipperTel) { this.shipperTel = shipperTel; }
    public void setShipperMobile(String shipperMobile) { this.shipperMobile = shipperMobile; }
    public void setShipperAddr(String shipperAddr) { this.shipperAddr = shipperAddr; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public void setConsigneeName(String consigneeName) { this.consigneeName = consigneeName; }
    public void setConsigneeTel(String consigneeTel) { this.consigneeTel = consigneeTel; }
    public void setConsigneeMobile(String consigneeMobile) { this.consigneeMobile = consigneeMobile; }
    public void setConsigneeAddr(String consigneeAddr) { this.consigneeAddr = consigneeAddr; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public void setItemDesc(String itemDesc) { this.itemDesc = itemDesc; }
    /**
     * itemPkgValue and itemPkg are stored side by side, and neither setter derives one from the
     * other. The same holds for amountFreightPtValue and amountFreightPt.
     */
    public void setItemPkgValue(String itemPkgValue) { this.itemPkgValue = itemPkgValue; }
    public void setItemPkg(String itemPkg) { this.itemPkg = itemPkg; }
    public void setContractNo(String contractNo) { this.contractNo = contractNo; }
    public void setAmountFreightPtValue(String amountFreightPtValue) { this.amountFreightPtValue = amountFreightPtValue; }
    public void setAmountFreightPt(String amountFreightPt) { this.amountFreightPt = amountFreightPt; }
    public void setAmountBzfPt(String amountBzfPt) { this.amountBzfPt = amountBzfPt; }
    public void setAmountDffPt(String amountDffPt) { this.amountDffPt = amountDffPt; }
    public void setAmountJhfPt(String amountJhfPt) { this.amountJhfPt = amountJhfPt; }
    public void setAmountShfPt(String amountShfPt) { this.amountShfPt = amountShfPt; }
    public void setAmountTransferPt(String amountTransferPt) { this.amountTransferPt = amountTransferPt; }
    public void setAmountYjPt(String amountYjPt) { this.amountYjPt = amountYjPt; }
    public void setAmountOts2(String amountOts2) { this.amountOts2 = amountOts2; }
    public void setAmountOts3(String amountOts3) { this.amountOts3 = amountOts3; }
    public void setOrderInsUser(String orderInsUser) { this.orderInsUser = orderInsUser; }
    /**
     * orderStatusValue and forTransferValue hold whatever text is given, and nothing maps them to
     * codes or flags here.
     */
    public void setOrderStatusValue(String orderStatusValue) { this.orderStatusValue = orderStatusValue; }
    public void setOrderSales(String orderSales) { this.orderSales = orderSales; }
    public void setOrderRemark(String orderRemark) { this.orderRemark = orderRemark; }
    public void setCustomerRemark(String customerRemark) { this.customerRemark = customerRemark; }
    public void setForTransferValue(String forTransferValue) { this.forTransferValue = forTransferValue; }
    public void setPrepayAmount(String prepayAmount) { this.prepayAmount = prepayAmount; }
    /**
     * forDelivery and forHd keep their flag text as given, with no conversion to boolean.
     */
    public void setForDelivery(String forDelivery) { this.forDelivery = forDelivery; }
    public void setForHd(String forHd) { this.forHd = forHd; }
    public void setDeptId(String deptId) { this.deptId = deptId; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    /**
     * The retention and stock fields (billRetention, onwayRetention and areaRetention in their
     * plain, Qty and Amount forms, the discTotal fields, totalQty and total) are independent of
     * one another. total is a separate field from totalAmount and totalQty, and no setter keeps
     * them in agreement.
     */
    public void setBillRetentionAmount(String billRetentionAmount) { this.billRetentionAmount = billRetentionAmount; }
    public void setTotalQty(String totalQty) { this.totalQty = totalQty; }
    public void setDiscTotal(String discTotal) { this.discTotal = discTotal; }
    public void setOnwayRetentionQty(String onwayRetentionQty) { this.onwayRetentionQty = onwayRetentionQty; }
    public void setOnwayRetentionAmount(String onwayRetentionAmount) { this.onwayRetentionAmount = onwayRetentionAmount; }
    public void setAreaRetentionAmount(String areaRetentionAmount) { this.areaRetentionAmount = areaRetentionAmount; }
    public void setTotal(String total) { this.total = total; }
    public void setOnwayRetention(String onwayRetention) { this.onwayRetention = onwayRetention; }
    public void setAreaRetention(String areaRetention) { this.areaRetention = areaRetention; }
    public void setDiscTotalAmount(String discTotalAmount) { this.discTotalAmount = discTotalAmount; }
    public void setBillRetention(String billRetention) { this.billRetention = billRetention; }
    public void setBillRetentionQty(String billRetentionQty) { this.billRetentionQty = billRetentionQty; }
    public void setAreaRetentionQty(String areaRetentionQty) { this.areaRetentionQty = areaRetentionQty; }
    public void setDiscTotalQty(String discTotalQty) { this.discTotalQty = discTotalQty; }
    public void setPaidDeptName(String paidDeptName) { this.paidDeptName = paidDeptName; }
    /**
     * datea is both the field and the key exactly as spelled, so renaming it changes the output
     * key.
     */
    public void setDatea(String datea) { this.datea = datea; }
    /**
     * The daily income and expense values, including counts such as cashInCashCount and
     * collectAndPayCount, are stored as text like every other field.
     */
    public void setDayIncome(String dayIncome) { this.dayIncome = dayIncome; }
    public void setDayOut(String dayOut) { this.dayOut = dayOut; }
    public void setDayReturn(String dayReturn) { this.dayReturn = dayReturn; }
    public void setCashInCashCount(String cashInCashCount) { this.cashInCashCount = cashInCashCount; }
    public void setCollectAndPayCount(String collectAndPayCount) { this.collectAndPayCount = collectAndPayCount; }
    public void setIncomeFromCollection(String incomeFromCollection) { this.incomeFromCollection = incomeFromCollection; }
    public void setFreightCollect(String freightCollect) { this.freightCollect = freightCollect; }
    public void setAdvancePaymentIncome(String advancePaymentIncome) { this.advancePaymentIncome = advancePaymentIncome; }
    public void setMonthlyIncome(String monthlyIncome) { this.monthlyIncome = monthlyIncome; }
    public void setRaiseMonthlyIncome(String raiseMonthlyIncome) { this.raiseMonthlyIncome = raiseMonthlyIncome; }
    public void setReturnPayment(String returnPayment) { this.returnPayment = returnPayment; }
    public void setDailyExpenditure(String dailyExpenditure) { this.dailyExpenditure = dailyExpenditure; }
    public void setCommissionExpenditure(String commissionExpenditure) { this.commissionExpenditure = commissionExpenditure; }
    /**
     * Every field is private and assigned only by its own setter, so a new field needs both a
     * declaration in the list above and a setter here.
     */
    public void setTransferFee(String transferFee) { this.transferFee = transferFee; }
}
