/*
 * Turns a list of generic ReportTableBean rows into report-specific bean lists, choosing the
 * target bean type from the report's Chinese display name. The two public methods share the same
 * private converters: convertDate returns the whole converted list, and converTotaltDate runs the
 * same conversion but keeps at most the first bean. Each private converter walks its input in
 * order and builds one new bean per row by pairing getters with setters, so the output matches the
 * input in size and order. The two per-order converters also turn empty text into "", format the
 * order date and map the yes/no flags; the grouped reports pass values through unchanged. Both
 * public methods catch every exception, log a fixed message and return a list instead of throwing.
 */
package com.prironor.main.modulereport.reportbean;

import android.text.TextUtils;
import android.util.Log;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 根据报表名称转换需要解析的数据
 */
public class ReportBeanConvertUtils {

    /**
     * Dispatches on the exact report name, and the nine supported names must match character for
     * character. Any other name falls to the default branch and gives an empty list. The result is
     * a raw List, so callers must cast its elements to the bean type that matches the name they
     * passed; for example, "收货统计" yields RcvReportBean elements and "应回款统计" yields PaymentBean
     * elements.
     */
    public static List convertDate(String table_name, List<ReportTableBean> reportTableBeans) {
        // Created before the try so the catch path still has a non-null list to return. If a
        // converter throws, the assignment inside the switch never completes, and this empty list
        // is what the caller gets.
        List beanList = new ArrayList<>();
        // The try wraps both the dispatch and the conversion. A null table_name makes the String
        // switch throw NullPointerException, and a null list or a null row throws inside a
        // converter; all three end in the catch below.
        try {
            switch (table_name) {
                case "收货统计":
                    /* 收货统计*/
                    beanList = getRcvDateBean(reportTableBeans);
                    break;
                case "到货统计":
                    /* 到货统计*/
                    beanList = getDisDateBean(reportTableBeans);
                    break;
                case "发货库存":
                    /* 发货库存*/
                    beanList = getBillSDateBean(reportTableBeans);
                    break;
                case "到货库存":
                    /* 到货库存*/
                    beanList = getDiscSDateBean(reportTableBeans);
                    break;
                case "到货库存统计":
                    /* 到货库存统计*/
                    beanList = getDiscStockDateBean(reportTableBeans);
                    break;
                case "提货统计":
                    /* 提货统计*/
                    beanList = getDelivDateBean(reportTableBeans);
                    break;
                case "滞留票据":
                    /* 滞留票据*/
                    beanList = getRetentionOrderListBean(reportTableBeans);
                    break;
                case "始发货统计":
                    /* 始发货统计*/
                    beanList = getDiscOrderGroupQueryListBean(reportTableBeans);
                    break;
                case "应回款统计":
                    /* 应回款统计*/
                    beanList = getPaymentListBean(reportTableBeans);
                    break;
                default:
                    // An unknown name returns a fresh empty list, never null, so callers can read
                    // size() without a null check.
                    beanList = new ArrayList<>();
                    break;
            }
        } catch (Exception e) {
            // Only a fixed tag and message are logged, and the exception itself is not passed to
            // Log.e. After a failure the caller sees the same empty list it would get for an input
            // with no rows.
            Log.e("TAG", "报表数据转换异常！");
        }
        return beanList;
    }
    /**
     * Does the full conversion for the named report but returns only the bean built from
     * reportTableBeans.get(0); every later row is converted and then dropped. For example, three
     * rows under "提货统计" build three DelivReportBean objects, and a one-element list holding the
     * first is returned. Zero rows, an unknown name or a null name each give an empty list.
     */
    public static List converTotaltDate(String table_name, List<ReportTableBean> reportTableBeans) {
        // totalBeanList is what gets returned. beanList only holds the full conversion.
        List totalBeanList = new ArrayList<>();
        List beanList = new ArrayList<>();
        try {
            // -1 marks an unmatched name. The first switch has no default, so an unknown name
            // keeps -1 and the second switch takes its default branch.
            int reportIndex = -1;
            // A null table_name throws NullPointerException here, before any index is set; the
            // catch then returns totalBeanList still empty.
            switch (table_name) {
                case "收货统计":
                    /* 收货统计*/
                    reportIndex = 0;
                    break;
                case "到货统计":
                    /* 到货统计*/
                    reportIndex = 1;
                    break;
                case "发货库存":
                    /* 发货库存*/
                    reportIndex = 2;
                    break;
                case "到货库存":
                    /* 到货库存*/
                    reportIndex = 3;
                    break;
                case "到货库存统计":
                    /* 到货库存统计*/
                    reportIndex = 4;
                    break;
                case "提货统计":
                    /* 提货统计*/
                    reportIndex = 5;
                    break;
                case "滞留票据":
                    /* 滞留票据*/
                    reportIndex = 6;
                    break;
                case "始发货统计":
                    /* 始发货统计*/
                    reportIndex = 7;
                    break;
                case "应回款统计":
                    /* 应回款统计*/
                    reportIndex = 8;
                    break;
            }
            // The codes 0 to 8 only link the two switches and must stay paired: changing a code in
            // one switch and not the other sends a name to a different converter. A new report
            // type must be added to both switches here and to convertDate for both public methods
            // to handle it.
            switch (reportIndex) {
                case 0:
                    /* 收货统计*/
                    beanList = getRcvDateBean(reportTableBeans);
                    break;
                case 1:
                    /* 到货统计*/
                    beanList = getDisDateBean(reportTableBeans);
                    break;
                case 2:
                    /* 发货库存*/
                    beanList = getBillSDateBean(reportTableBeans);
                    break;
                case 3:
                    /* 到货库存*/
                    beanList = getDiscSDateBean(reportTableBeans);
                    break;
                case 4:
                    /* 到货库存统计*/
                    beanList = getDiscStockDateBean(reportTableBeans);
                    break;
                case 5:
                    /* 提货统计*/
                    beanList = getDelivDateBean(reportTableBeans);
                    break;
                case 6:
                    /* 滞留票据*/
                    beanList = getRetentionOrderListBean(reportTableBeans);
                    break;
                case 7:
                    /* 始发货统计*/
                    beanList = getDiscOrderGroupQueryListBean(reportTableBeans);
                    break;
                case 8:
                    /* 应回款统计*/
                    beanList = getPaymentListBean(reportTableBeans);
                    break;
                default:
                    beanList = new ArrayList<>();
                    break;
            }
            // The size check keeps an empty conversion from throwing IndexOutOfBoundsException at
            // get(0), so no rows gives an empty result without going through the catch.
            if(beanList.size()>0){
                totalBeanList.add(beanList.get(0));
            }
        } catch (Exception e) {
            // totalBeanList is only filled after conversion succeeds, so any exception returns it
            // empty.
            Log.e("TAG", "报表数据转换异常！");
        }
        // The result always has size zero or one and is never null.
        return totalBeanList;
    }

    //收货统计
    private static List getRcvDateBean(List<ReportTableBean> reportTableBeans) {
        // Builds one RcvReportBean per row, keyed by the Bill department name and id, then copies
        // the order count, item fields and every Amount and TotalAmount variant one to one. The
        // input must be non-null: a null list throws at size() and a null element throws at its
        // first getter, and the public callers catch both.
        List list = new ArrayList<>();
        // Rows are read by index, so output order equals input order; with a LinkedList input,
        // each get(i) would walk the list from one end.
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            RcvReportBean rb = new RcvReportBean();
            rb.setBillDeptName(ttb.getBillDeptName());
            rb.setBillDeptId(ttb.getBillDeptId());
            rb.setOrderCount(ttb.getOrderCount());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountBzfTf(ttb.getAmountBzfTf());
            rb.setAmountBzfXf(ttb.getAmountBzfXf());
            rb.setAmountBzfXfyj(ttb.getAmountBzfXfyj());
            rb.setAmountBzfHdf(ttb.getAmountBzfHdf());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            // getAmountFreight() is written a second time through setAmountFright, so both setters
            // on RcvReportBean carry the same value. No other converter here calls
            // setAmountFright.
            rb.setAmountFright(ttb.getAmountFreight());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountDffXf(ttb.getAmountDffXf());
            rb.setAmountDffQf(ttb.getAmountDffQf());
            rb.setAmountJhfXf(ttb.getAmountJhfXf());
            rb.setAmountJhfTf(ttb.getAmountJhfTf());
            rb.setAmountJhfXfyj(ttb.getAmountJhfXfyj());
            rb.setAmountJhfHdf(ttb.getAmountJhfHdf());
            rb.setAmountShfXf(ttb.getAmountShfXf());
            rb.setAmountShfTf(ttb.getAmountShfTf());
            rb.setAmountShfXfYj(ttb.getAmountShfXfYj());
            rb.setAmountShfHdf(ttb.getAmountShfHdf());
            rb.setAmountTransferXf(ttb.getAmountTransferXf());
            rb.setAmountTransferTf(ttb.getAmountTransferTf());
            rb.setAmountTransferXfyj(ttb.getAmountTransferXfyj());
            rb.setAmountTransferHdf(ttb.getAmountTransferHdf());
            rb.setAmountYjQf(ttb.getAmountYjQf());
            rb.setAmountYjXf(ttb.getAmountYjXf());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setTotalRev(ttb.getTotalRev());
            // AmountOts1 passes through unchanged. This differs from AmountOts2 and AmountOts3 in
            // the per-order converters, which go through CommonUtil.judgmentCostValue.
            rb.setAmountOts1(ttb.getAmountOts1());
            list.add(rb);
        }
        return list;
    }

    //提货统计
    private static List getDelivDateBean(List<ReportTableBean> reportTableBeans) {
        // Same copy list as getRcvDateBean, except that the key comes from the Disc department
        // getters and there is no setAmountFright call. When a field is added to or removed from
        // both reports, these two converters need matching edits.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            DelivReportBean rb = new DelivReportBean();
            // Keyed by Disc department name and id. The Bill department fields are not copied, so
            // a DelivReportBean carries no billing department.
            rb.setDiscDeptName(ttb.getDiscDeptName());
            rb.setDiscDeptId(ttb.getDiscDeptId());
            rb.setOrderCount(ttb.getOrderCount());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountBzfTf(ttb.getAmountBzfTf());
            rb.setAmountBzfXf(ttb.getAmountBzfXf());
            rb.setAmountBzfXfyj(ttb.getAmountBzfXfyj());
            rb.setAmountBzfHdf(ttb.getAmountBzfHdf());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountDffXf(ttb.getAmountDffXf());
            rb.setAmountDffQf(ttb.getAmountDffQf());
            rb.setAmountJhfXf(ttb.getAmountJhfXf());
            rb.setAmountJhfTf(ttb.getAmountJhfTf());
            rb.setAmountJhfXfyj(ttb.getAmountJhfXfyj());
            rb.setAmountJhfHdf(ttb.getAmountJhfHdf());
            rb.setAmountShfXf(ttb.getAmountShfXf());
            rb.setAmountShfTf(ttb.getAmountShfTf());
            rb.setAmountShfXfYj(ttb.getAmountShfXfYj());
            rb.setAmountShfHdf(ttb.getAmountShfHdf());
            rb.setAmountTransferXf(ttb.getAmountTransferXf());
            rb.setAmountTransferTf(ttb.getAmountTransferTf());
            rb.setAmountTransferXfyj(ttb.getAmountTransferXfyj());
            rb.setAmountTransferHdf(ttb.getAmountTransferHdf());
            rb.setAmountYjQf(ttb.getAmountYjQf());
            rb.setAmountYjXf(ttb.getAmountYjXf());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setTotalRev(ttb.getTotalRev());
            rb.setAmountOts1(ttb.getAmountOts1());
            list.add(rb);
        }
        return list;
    }

    //到货统计
    private static List getDisDateBean(List<ReportTableBean> reportTableBeans) {
        // Builds DisReportBean rows keyed by the current department. Unlike the receive and
        // delivery converters, it copies the Dff, Jhf, Shf, Transfer and Yj amounts as single
        // values rather than their Xf, Tf, Xfyj and Hdf variants. It also copies no AmountOts1.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            DisReportBean rb = new DisReportBean();
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            rb.setCurrentDeptId(ttb.getCurrentDeptId());
            rb.setOrderCount(ttb.getOrderCount());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            // setAmountBzf is called again with the same getAmountBzf() value, so the bean ends up
            // holding the value from the earlier line.
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountDff(ttb.getAmountDff());
            rb.setAmountJhf(ttb.getAmountJhf());
            rb.setAmountShf(ttb.getAmountShf());
            rb.setAmountTransfer(ttb.getAmountTransfer());
            rb.setAmountYj(ttb.getAmountYj());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setTotalRev(ttb.getTotalRev());
            list.add(rb);
        }
        return list;
    }

    //到货库存统计
    private static List getDiscStockDateBean(List<ReportTableBean> reportTableBeans) {
        // Copies exactly the same fields as getDisDateBean, in the same order; only the target
        // type, DiscStockReportBean, differs. A change to one copy list usually belongs in the
        // other as well.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            DiscStockReportBean rb = new DiscStockReportBean();
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            rb.setCurrentDeptId(ttb.getCurrentDeptId());
            rb.setOrderCount(ttb.getOrderCount());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountDff(ttb.getAmountDff());
            rb.setAmountJhf(ttb.getAmountJhf());
            rb.setAmountShf(ttb.getAmountShf());
            rb.setAmountTransfer(ttb.getAmountTransfer());
            rb.setAmountYj(ttb.getAmountYj());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setTotalRev(ttb.getTotalRev());
            list.add(rb);
        }
        return list;
    }

    //发货库存
    private static List getBillSDateBean(List<ReportTableBean> reportTableBeans) {
        // Builds one BillSReportBean per order row. It copies order identity, the Bill and Disc
        // departments with their province, city and district, shipper and consignee contacts, item
        // details, and each amount with its Pt companion. Optional text is normalised and the date
        // is formatted along the way.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            BillSReportBean rb = new BillSReportBean();
            rb.setOrderNo(ttb.getOrderNo());
            // TextUtils.isEmpty is true for both null and "", so the reference number always
            // reaches the bean as a non-null String. Fields copied without this guard, such as
            // ShipperName or ItemName, can still be null.
            rb.setOrderRefNo(TextUtils.isEmpty(ttb.getOrderRefNo())?"":ttb.getOrderRefNo());
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            // The bean receives the result of DateUtil.formatLongDate, not the raw getOrderDate()
            // value. getPaymentListBean, by contrast, copies its Datea field unformatted.
            rb.setOrderDate(DateUtil.formatLongDate(ttb.getOrderDate()));
            rb.setBillDeptName(ttb.getBillDeptName());
            rb.setBillProvince(ttb.getBillProvince());
            rb.setBillCity(ttb.getBillCity());
            rb.setBillDistrict(ttb.getBillDistrict());
            rb.setDiscDeptName(ttb.getDiscDeptName());
            rb.setDiscProvince(ttb.getDiscProvince());
            rb.setDiscCity(ttb.getDiscCity());
            rb.setDiscDistrict(ttb.getDiscDistrict());
            // Same null-or-empty guard as the reference number, so a missing destination
            // department shows as "" in the bean.
            rb.setDestDeptName(TextUtils.isEmpty(ttb.getDestDeptName())?"":ttb.getDestDeptName());
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            rb.setShipper(ttb.getShipper());
            rb.setShipperName(ttb.getShipperName());
            rb.setShipperTel(ttb.getShipperTel());
            rb.setShipperMobile(ttb.getShipperMobile());
            rb.setShipperAddr(ttb.getShipperAddr());
            rb.setConsignee(ttb.getConsignee());
            rb.setConsigneeName(ttb.getConsigneeName());
            rb.setConsigneeTel(ttb.getConsigneeTel());
            rb.setConsigneeMobile(ttb.getConsigneeMobile());
            rb.setConsigneeAddr(ttb.getConsigneeAddr());
            rb.setItemType(ttb.getItemType());
            rb.setItemName(ttb.getItemName());
            rb.setItemDesc(ttb.getItemDesc());
            rb.setItemPkgValue(ttb.getItemPkgValue());
            rb.setItemPkg(ttb.getItemPkg());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            // Contract number, sales, order remark and customer remark all use the same guard, so
            // each of these six optional strings is never null in a BillSReportBean.
            rb.setContractNo(TextUtils.isEmpty(ttb.getContractNo())?"":ttb.getContractNo());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountFreightPtValue(ttb.getAmountFreightPtValue());
            rb.setAmountFreightPt(ttb.getAmountFreightPt());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            rb.setAmountBzfPt(ttb.getAmountBzfPt());
            rb.setAmountDff(ttb.getAmountDff());
            rb.setAmountDffPt(ttb.getAmountDffPt());
            rb.setAmountJhf(ttb.getAmountJhf());
            rb.setAmountJhfPt(ttb.getAmountJhfPt());
            rb.setAmountShf(ttb.getAmountShf());
            rb.setAmountShfPt(ttb.getAmountShfPt());
            rb.setAmountTransfer(ttb.getAmountTransfer());
            rb.setAmountTransferPt(ttb.getAmountTransferPt());
            rb.setAmountYj(ttb.getAmountYj());
            rb.setAmountYjPt(ttb.getAmountYjPt());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            // Concatenating with "" turns the getter result into a String before
            // CommonUtil.judgmentCostValue receives it. A null result therefore arrives as the
            // text "null", not as a null argument.
            rb.setAmountOts2(CommonUtil.judgmentCostValue(ttb.getAmountOts2()+""));
            rb.setAmountOts3(CommonUtil.judgmentCostValue(ttb.getAmountOts3()+""));
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setOrderInsUser(ttb.getOrderInsUser());
            // Order status is copied only in this converter; getDiscSDateBean has no
            // setOrderStatusValue call.
            rb.setOrderStatusValue(ttb.getOrderStatusValue());
            rb.setOrderSales(TextUtils.isEmpty(ttb.getOrderSales())?"":ttb.getOrderSales());
            rb.setOrderRemark(TextUtils.isEmpty(ttb.getOrderRemark())?"":ttb.getOrderRemark());
            rb.setCustomerRemark(TextUtils.isEmpty(ttb.getCustomerRemark())?"":ttb.getCustomerRemark());
            list.add(rb);
        }
        return list;
    }

    //到货库存
    private static List getDiscSDateBean(List<ReportTableBean> reportTableBeans) {
        // Matches getBillSDateBean field for field up to TotalAmount, with the same text guards
        // and date formatting, and writes DiscSReportBean rows. It then adds the transfer value,
        // the prepay amount and two yes/no flags, and leaves out the order status.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            DiscSReportBean rb = new DiscSReportBean();
            rb.setOrderNo(ttb.getOrderNo());
            // Same rule as in getBillSDateBean: null or empty text becomes "", so the optional
            // strings here are never null in the bean.
            rb.setOrderRefNo(TextUtils.isEmpty(ttb.getOrderRefNo())?"":ttb.getOrderRefNo());
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            rb.setOrderDate(DateUtil.formatLongDate(ttb.getOrderDate()));
            rb.setBillDeptName(ttb.getBillDeptName());
            rb.setBillProvince(ttb.getBillProvince());
            rb.setBillCity(ttb.getBillCity());
            rb.setBillDistrict(ttb.getBillDistrict());
            rb.setDiscDeptName(ttb.getDiscDeptName());
            rb.setDiscProvince(ttb.getDiscProvince());
            rb.setDiscCity(ttb.getDiscCity());
            rb.setDiscDistrict(ttb.getDiscDistrict());
            rb.setDestDeptName(TextUtils.isEmpty(ttb.getDestDeptName())?"":ttb.getDestDeptName());
            rb.setCurrentDeptName(ttb.getCurrentDeptName());
            rb.setShipper(ttb.getShipper());
            rb.setShipperName(ttb.getShipperName());
            rb.setShipperTel(ttb.getShipperTel());
            rb.setShipperMobile(ttb.getShipperMobile());
            rb.setShipperAddr(ttb.getShipperAddr());
            rb.setConsignee(ttb.getConsignee());
            rb.setConsigneeName(ttb.getConsigneeName());
            rb.setConsigneeTel(ttb.getConsigneeTel());
            rb.setConsigneeMobile(ttb.getConsigneeMobile());
            rb.setConsigneeAddr(ttb.getConsigneeAddr());
            rb.setItemType(ttb.getItemType());
            rb.setItemName(ttb.getItemName());
            rb.setItemDesc(ttb.getItemDesc());
            rb.setItemPkgValue(ttb.getItemPkgValue());
            rb.setItemPkg(ttb.getItemPkg());
            rb.setItemQty(ttb.getItemQty());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setContractNo(TextUtils.isEmpty(ttb.getContractNo())?"":ttb.getContractNo());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountCodFreight(ttb.getAmountCodFreight());
            rb.setAmountTf(ttb.getAmountTf());
            rb.setAmountXf(ttb.getAmountXf());
            rb.setAmountXfyj(ttb.getAmountXfyj());
            rb.setAmountTfyj(ttb.getAmountTfyj());
            rb.setAmountHdf(ttb.getAmountHdf());
            rb.setAmountKf(ttb.getAmountKf());
            rb.setAmountFreight(ttb.getAmountFreight());
            rb.setAmountFreightPtValue(ttb.getAmountFreightPtValue());
            rb.setAmountFreightPt(ttb.getAmountFreightPt());
            rb.setAmountBxf(ttb.getAmountBxf());
            rb.setAmountBzf(ttb.getAmountBzf());
            rb.setAmountBxfRate(ttb.getAmountBxfRate());
            rb.setAmountBzfPt(ttb.getAmountBzfPt());
            rb.setAmountDff(ttb.getAmountDff());
            rb.setAmountDffPt(ttb.getAmountDffPt());
            rb.setAmountJhf(ttb.getAmountJhf());
            rb.setAmountJhfPt(ttb.getAmountJhfPt());
            rb.setAmountShf(ttb.getAmountShf());
            rb.setAmountShfPt(ttb.getAmountShfPt());
            rb.setAmountTransfer(ttb.getAmountTransfer());
            rb.setAmountTransferPt(ttb.getAmountTransferPt());
            rb.setAmountYj(ttb.getAmountYj());
            rb.setAmountYjPt(ttb.getAmountYjPt());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            rb.setTotalAmountXf(ttb.getTotalAmountXf());
            rb.setTotalAmountXfyj(ttb.getTotalAmountXfyj());
            rb.setTotalAmountTfyj(ttb.getTotalAmountTfyj());
            rb.setTotalAmountHdf(ttb.getTotalAmountHdf());
            rb.setTotalAmountKf(ttb.getTotalAmountKf());
            rb.setTotalAmount(ttb.getTotalAmount());
            rb.setOrderInsUser(ttb.getOrderInsUser());
            // ForTransferValue and PrepayAmount are copied raw; no other per-order field in this
            // converter is added after TotalAmount except the flags and the Ots amounts.
            rb.setForTransferValue(ttb.getForTransferValue());
            rb.setPrepayAmount(ttb.getPrepayAmount());
            // Comparison is String.equals on the literal, so only a String exactly equal to "0"
            // maps to 否 (no). Null, "", "1" or a non-String value all map to 是 (yes), and a null
            // flag never throws. For example, getForDelivery() returning "0" gives "否", and
            // returning null gives "是".
            rb.setForDelivery("0".equals(ttb.getForDelivery())? "否" : "是");
            // ForHd follows the same rule: only "0" becomes 否, and anything else, including a
            // missing value, becomes 是.
            rb.setForHd("0".equals(ttb.getForHd())? "否" : "是");
            // As in getBillSDateBean, both Ots amounts go through string concatenation and
            // CommonUtil.judgmentCostValue rather than being copied raw.
            rb.setAmountOts2(CommonUtil.judgmentCostValue(ttb.getAmountOts2()+""));
            rb.setAmountOts3(CommonUtil.judgmentCostValue(ttb.getAmountOts3()+""));
            rb.setOrderSales(TextUtils.isEmpty(ttb.getOrderSales())?"":ttb.getOrderSales());
            rb.setOrderRemark(TextUtils.isEmpty(ttb.getOrderRemark())?"":ttb.getOrderRemark());
            rb.setCustomerRemark(TextUtils.isEmpty(ttb.getCustomerRemark())?"":ttb.getCustomerRemark());
            list.add(rb);
        }
        return list;
    }


    //    滞留票据
    private static List getRetentionOrderListBean(List<ReportTableBean> reportTableBeans) {
        // Builds RetentionOrderListBean rows keyed by department id and name. It copies the Bill,
        // Onway, Area and Disc retention counts, quantities and amounts plus the totals, and
        // applies no formatting or null guards. DeptName and DeptId are written again at the end
        // with the same values, so the bean is unchanged by those calls.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            RetentionOrderListBean rb = new RetentionOrderListBean();
            rb.setDeptId(ttb.getDeptId());
            rb.setDeptName(ttb.getDeptName());
            rb.setBillRetentionAmount(ttb.getBillRetentionAmount());
            rb.setTotalQty(ttb.getTotalQty());
            rb.setDiscTotal(ttb.getDiscTotal());
            rb.setOnwayRetentionQty(ttb.getOnwayRetentionQty());
            rb.setOnwayRetentionAmount(ttb.getOnwayRetentionAmount());
            rb.setAreaRetentionAmount(ttb.getAreaRetentionAmount());
            rb.setTotal(ttb.getTotal());
            rb.setOnwayRetention(ttb.getOnwayRetention());
            rb.setAreaRetention(ttb.getAreaRetention());
            rb.setDiscTotalAmount(ttb.getDiscTotalAmount());
            rb.setBillRetention(ttb.getBillRetention());
            rb.setBillRetentionQty(ttb.getBillRetentionQty());
            rb.setAreaRetentionQty(ttb.getAreaRetentionQty());
            rb.setDiscTotalQty(ttb.getDiscTotalQty());
            rb.setDeptName(ttb.getDeptName());
            rb.setDeptId(ttb.getDeptId());
            list.add(rb);
        }
        return list;
    }

    //    始发货统计
    private static List getDiscOrderGroupQueryListBean(List<ReportTableBean> reportTableBeans) {
        // Builds DiscOrderGroupQueryBean rows keyed only by the Disc department name; no
        // department id is copied. Only thirteen fields carry over, so this bean has no split fee
        // breakdown.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            DiscOrderGroupQueryBean rb = new DiscOrderGroupQueryBean();
            rb.setDiscDeptName(ttb.getDiscDeptName());
            rb.setOrderCount(ttb.getOrderCount());
            rb.setItemKgs(ttb.getItemKgs());
            rb.setItemCbm(ttb.getItemCbm());
            rb.setItemQty(ttb.getItemQty());
            rb.setPrepayAmount(ttb.getPrepayAmount());
            rb.setAmountCod(ttb.getAmountCod());
            rb.setAmountFreight(ttb.getAmountFreight());
            // AmountOts3 and AmountOts2 are passed as the getters return them, not through
            // CommonUtil.judgmentCostValue as in the two per-order converters.
            rb.setAmountOts3(ttb.getAmountOts3());
            rb.setAmountOts2(ttb.getAmountOts2());
            rb.setAmountJhf(ttb.getAmountJhf());
            rb.setAmountShf(ttb.getAmountShf());
            rb.setTotalAmountTf(ttb.getTotalAmountTf());
            list.add(rb);
        }
        return list;
    }

//    应回款统计
    private static List getPaymentListBean(List<ReportTableBean> reportTableBeans) {
        // Builds PaymentBean rows keyed by the paid department name. It copies Datea and the day,
        // collection, monthly, return, commission and transfer figures unchanged. Datea is not
        // passed through DateUtil, so it keeps whatever form getDatea() returns.
        List list = new ArrayList<>();
        for (int i = 0; i < reportTableBeans.size(); i++) {
            ReportTableBean ttb = reportTableBeans.get(i);
            PaymentBean rb = new PaymentBean();
            // PaidDeptName is the only identity field copied; there is no department id, so rows
            // can be told apart only by name and Datea.
            rb.setPaidDeptName(ttb.getPaidDeptName());
            rb.setDatea(ttb.getDatea());
            rb.setDayIncome(ttb.getDayIncome());
            rb.setDayOut(ttb.getDayOut());
            rb.setDayReturn(ttb.getDayReturn());
            rb.setCashInCashCount(ttb.getCashInCashCount());
            rb.setCollectAndPayCount(ttb.getCollectAndPayCount());
            rb.setIncomeFromCollection(ttb.getIncomeFromCollection());
            rb.setFreightCollect(ttb.getFreightCollect());
            rb.setAdvancePaymentIncome(ttb.getAdvancePaymentIncome());
            rb.setMonthlyIncome(ttb.getMonthlyIncome());
            rb.setRaiseMonthlyIncome(ttb.getRaiseMonthlyIncome());
            rb.setReturnPayment(ttb.getReturnPayment());
            rb.setDailyExpenditure(ttb.getDailyExpenditure());
            rb.setCommissionExpenditure(ttb.getCommissionExpenditure());
            rb.setTransferFee(ttb.getTransferFee());
            list.add(rb);
        }
        return list;
    }
}
