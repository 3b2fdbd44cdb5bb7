/*
 * Models one row of a report response as a single wide type, whose fields cover every report so
 * that one bean serves them all. A given report fills only its own fields, and the rest stay null
 * because the class declares no constructor or defaults. Apart from the boxed order time, every
 * value is a String exactly as received. Numeric work such as summing a column, sorting or
 * comparing therefore needs explicit parsing by the caller. The class exposes getters only, so a
 * row is read-only once built.
 */
package com.prironor.main.modulereport.reportbean;

/**
 * 报表接口返回的一行: 各报表的字段都在这里, ReportBeanConvertUtils 按报表名称取用. 金额、数量按文本收下
 */
public class ReportTableBean {
    /** 开单时间, 毫秒 */
    private Long orderDate;
    /**
     * The class has no setters, so it can only be filled through direct field access. The field
     * names themselves are therefore the contract with whatever fills them, and renaming one
     * changes which input key it can receive.
     */
    private String billDeptName, billDeptId, orderCount, itemQty, itemKgs, itemCbm, amountCod, amountCodFreight,
            amountTf, amountXf, amountXfyj, amountTfyj, amountHdf, amountKf, amountFreight,
            amountBzfTf, amountBzfXf, amountBzfXfyj, amountBzfHdf, amountBxf, amountBxfRate,
            amountBzf, amountDffXf, amountDffQf, amountJhfXf, amountJhfTf, amountJhfXfyj,
            amountJhfHdf, amountShfXf, amountShfTf, amountShfXfYj, amountShfHdf, amountTransferXf,
            amountTransferTf, amountTransferXfyj, amountTransferHdf, amountYjQf, amountYjXf,
            totalAmountTf, totalAmountXf, totalAmountXfyj, totalAmountTfyj, totalAmountHdf,
            totalAmountKf, totalAmount, totalRev, amountOts1, discDeptName, discDeptId,
            currentDeptName, currentDeptId, amountDff, amountJhf, amountShf, amountTransfer,
            amountYj, orderNo, orderRefNo, billProvince, billCity, billDistrict, discProvince,
            discCity, discDistrict, destDeptName, shipper, shipperName, shipperTel, shipperMobile,
            shipperAddr, consignee, consigneeName, consigneeTel, consigneeMobile, consigneeAddr,
            itemType, itemName, itemDesc, itemPkgValue, itemPkg, contractNo, amountFreightPtValue,
            amountFreightPt, amountBzfPt, amountDffPt, amountJhfPt, amountShfPt, amountTransferPt,
            amountYjPt, amountOts2, amountOts3, orderInsUser, orderStatusValue, orderSales,
            orderRemark, customerRemark, forTransferValue, prepayAmount, forDelivery, forHd,
            deptId, deptName, billRetentionAmount, totalQty, discTotal, onwayRetentionQty,
            onwayRetentionAmount, areaRetentionAmount, total, onwayRetention, areaRetention,
            discTotalAmount, billRetention, billRetentionQty, areaRetentionQty, discTotalQty,
            paidDeptName, datea, dayIncome, dayOut, dayReturn, cashInCashCount, collectAndPayCount,
            incomeFromCollection, freightCollect, advancePaymentIncome, monthlyIncome,
            raiseMonthlyIncome, returnPayment, dailyExpenditure, commissionExpenditure, transferFee;

    /**
     * This is a boxed Long, so a row without an order time returns null. Assigning that result to
     * a primitive long unboxes it and throws NullPointerException. To show the value as a date,
     * check for null first and then pass it through DateUtil.formatLongDate, as SystemReportFormat
     * does for numeric Date and Time keys.
     */
    public Long getOrderDate() { return orderDate; }
    /**
     * Department names and IDs arrive as separate strings. Nothing ties them together here, so a
     * row can carry a name with a null ID, or the reverse.
     */
    public String getBillDeptName() { return billDeptName; }
    public String getBillDeptId() { return billDeptId; }
    /**
     * Counts and measures are text, so ordering them as strings puts "10" before "9". Parse them
     * before sorting or summing.
     */
    public String getOrderCount() { return orderCount; }
    public String getItemQty() { return itemQty; }
    public String getItemKgs() { return itemKgs; }
    public String getItemCbm() { return itemCbm; }
    /**
     * Money values stay as the received text, which keeps the exact decimal digits. Converting
     * with new BigDecimal keeps them too. A null value throws NullPointerException there and an
     * empty string throws NumberFormatException, so check for both first.
     */
    public String getAmountCod() { return amountCod; }
    public String getAmountCodFreight() { return amountCodFreight; }
    public String getAmountTf() { return amountTf; }
    public String getAmountXf() { return amountXf; }
    public String getAmountXfyj() { return amountXfyj; }
    public String getAmountTfyj() { return amountTfyj; }
    public String getAmountHdf() { return amountHdf; }
    public String getAmountKf() { return amountKf; }
    public String getAmountFreight() { return amountFreight; }
    public String getAmountBzfTf() { return amountBzfTf; }
    public String getAmountBzfXf() { return amountBzfXf; }
    public String getAmountBzfXfyj() { return amountBzfXfyj; }
    public String getAmountBzfHdf() { return amountBzfHdf; }
    public String getAmountBxf() { return amountBxf; }
    /**
     * The rate is text like the amounts, so whatever scale or formatting the response uses passes
     * through unchanged.
     */
    public String getAmountBxfRate() { return amountBxfRate; }
    public String getAmountBzf() { return amountBzf; }
    public String getAmountDffXf() { return amountDffXf; }
    public String getAmountDffQf() { return amountDffQf; }
    public String getAmountJhfXf() { return amountJhfXf; }
    public String getAmountJhfTf() { return amountJhfTf; }
    public String getAmountJhfXfyj() { return amountJhfXfyj; }
    public String getAmountJhfHdf() { return amountJhfHdf; }
    public String getAmountShfXf() { return amountShfXf; }
    public String getAmountShfTf() { return amountShfTf; }
    public String getAmountShfXfYj() { return amountShfXfYj; }
    public String getAmountShfHdf() { return amountShfHdf; }
    public String getAmountTransferXf() { return amountTransferXf; }
    public String getAmountTransferTf() { return amountTransferTf; }
    public String getAmountTransferXfyj() { return amountTransferXfyj; }
    public String getAmountTransferHdf() { return amountTransferHdf; }
    public String getAmountYjQf() { return amountYjQf; }
    public String getAmountYjXf() { return amountYjXf; }
    /**
     * Totals are delivered values, not sums computed from the per-row amounts above. Nothing here
     * checks that the two agree.
     */
    public String getTotalAmountTf() { return totalAmountTf; }
    public String getTotalAmountXf() { return totalAmountXf; }
    public String getTotalAmountXfyj() { return totalAmountXfyj; }
    public String getTotalAmountTfyj() { return totalAmountTfyj; }
    public String getTotalAmountHdf() { return totalAmountHdf; }
    public String getTotalAmountKf() { return totalAmountKf; }
    public String getTotalAmount() { return totalAmount; }
    public String getTotalRev() { return totalRev; }
    public String getAmountOts1() { return amountOts1; }
    public String getDiscDeptName() { return discDeptName; }
    public String getDiscDeptId() { return discDeptId; }
    public String getCurrentDeptName() { return currentDeptName; }
    public String getCurrentDeptId() { return currentDeptId; }
    public String getAmountDff() { return amountDff; }
    public String getAmountJhf() { return amountJhf; }
    public String getAmountShf() { return amountShf; }
    public String getAmountTransfer() { return amountTransfer; }
    public String getAmountYj() { return amountYj; }
    /**
     * Order and reference numbers are identifiers kept as text, so any leading zeros survive.
     */
    public String getOrderNo() { return orderNo; }
    public String getOrderRefNo() { return orderRefNo; }
    /**
     * Region levels for the bill side and the discharge side are separate strings. When joining
     * them into a full place name, skip nulls, because Java string concatenation would otherwise
     * insert the word "null".
     */
    public String getBillProvince() { return billProvince; }
    public String getBillCity() { return billCity; }
    public String getBillDistrict() { return billDistrict; }
    public String getDiscProvince() { return discProvince; }
    public String getDiscCity() { return discCity; }
    public String getDiscDistrict() { return discDistrict; }
    public String getDestDeptName() { return destDeptName; }
    /**
     * Shipper and consignee each carry five text fields. Keeping phone values as text preserves
     * leading zeros and any separators.
     */
    public String getShipper() { return shipper; }
    public String getShipperName() { return shipperName; }
    public String getShipperTel() { return shipperTel; }
    public String getShipperMobile() { return shipperMobile; }
    public String getShipperAddr() { return shipperAddr; }
    public String getConsignee() { return consignee; }
    public String getConsigneeName() { return consigneeName; }
    public String getConsigneeTel() { return consigneeTel; }
    public String getConsigneeMobile() { return consigneeMobile; }
    public String getConsigneeAddr() { return consigneeAddr; }
    public String getItemType() { return itemType; }
    public String getItemName() { return itemName; }
    public String getItemDesc() { return itemDesc; }
    public String getItemPkgValue() { return itemPkgValue; }
    public String getItemPkg() { return itemPkg; }
    public String getContractNo() { return contractNo; }
    public String getAmountFreightPtValue() { return amountFreightPtValue; }
    public String getAmountFreightPt() { return amountFreightPt; }
    public String getAmountBzfPt() { return amountBzfPt; }
    public String getAmountDffPt() { return amountDffPt; }
    public String getAmountJhfPt() { return amountJhfPt; }
    public String getAmountShfPt() { return amountShfPt; }
    public String getAmountTransferPt() { return amountTransferPt; }
    public String getAmountYjPt() { return amountYjPt; }
    public String getAmountOts2() { return amountOts2; }
    public String getAmountOts3() { return amountOts3; }
    public String getOrderInsUser() { return orderInsUser; }
    /**
     * Status, sales and remark fields are free text returned as received. Nothing here maps status
     * values to labels.
     */
    public String getOrderStatusValue() { return orderStatusValue; }
    public String getOrderSales() { return orderSales; }
    public String getOrderRemark() { return orderRemark; }
    public String getCustomerRemark() { return customerRemark; }
    public String getForTransferValue() { return forTransferValue; }
    public String getPrepayAmount() { return prepayAmount; }
    public String getForDelivery() { return forDelivery; }
    public String getForHd() { return forHd; }
    public String getDeptId() { return deptId; }
    public String getDeptName() { return deptName; }
    /**
     * Retention fields come in amount, quantity and plain variants for the bill, onway, area and
     * disc stages. Each is its own string, so a plain value is not derived from the amount or
     * quantity ones.
     */
    public String getBillRetentionAmount() { return billRetentionAmount; }
    public String getTotalQty() { return totalQty; }
    public String getDiscTotal() { return discTotal; }
    public String getOnwayRetentionQty() { return onwayRetentionQty; }
    public String getOnwayRetentionAmount() { return onwayRetentionAmount; }
    public String getAreaRetentionAmount() { return areaRetentionAmount; }
    public String getTotal() { return total; }
    public String getOnwayRetention() { return onwayRetention; }
    public String getAreaRetention() { return areaRetention; }
    public String getDiscTotalAmount() { return discTotalAmount; }
    public String getBillRetention() { return billRetention; }
    public String getBillRetentionQty() { return billRetentionQty; }
    public String getAreaRetentionQty() { return areaRetentionQty; }
    public String getDiscTotalQty() { return discTotalQty; }
    public String getPaidDeptName() { return paidDeptName; }
    /**
     * This value is returned as text and is never parsed as a date here. A JSON key of the same
     * name would not be converted by SystemReportFormat either, because its suffix test needs a
     * trailing Date or Time.
     */
    public String getDatea() { return datea; }
    /**
     * Daily and monthly income and expenditure figures are text like the other amounts, and this
     * class applies no sign convention. Whether a payout shows as negative depends entirely on the
     * received value.
     */
    public String getDayIncome() { return dayIncome; }
    public String getDayOut() { return dayOut; }
    public String getDayReturn() { return dayReturn; }
    public String getCashInCashCount() { return cashInCashCount; }
    public String getCollectAndPayCount() { return collectAndPayCount; }
    public String getIncomeFromCollection() { return incomeFromCollection; }
    public String getFreightCollect() { return freightCollect; }
    public String getAdvancePaymentIncome() { return advancePaymentIncome; }
    public String getMonthlyIncome() { return monthlyIncome; }
    public String getRaiseMonthlyIncome() { return raiseMonthlyIncome; }
    public String getReturnPayment() { return returnPayment; }
    public String getDailyExpenditure() { return dailyExpenditure; }
    public String getCommissionExpenditure() { return commissionExpenditure; }
    public String getTransferFee() { return transferFee; }
}
