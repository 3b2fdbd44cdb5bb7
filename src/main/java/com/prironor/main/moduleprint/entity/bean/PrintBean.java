/*
 * Describes one print request. It holds which copies to print, an inclusive label range, and the
 * data to print. The flags are plain booleans that all default to false, so a caller sets only the
 * copies it wants. Before the data is attached, the request is identified by the orderId set on
 * it. After setOrderPrintBean, the id and number come from that data instead. BluePrintHD100 sends
 * customer, stub, delivery and dispatch copies to the order printer, and sends labels to the label
 * printer.
 */
package com.prironor.main.moduleprint.entity.bean;

import java.util.List;

/**
 * 一次打印的内容: 打印哪些联、标签范围或条码号, 以及打印数据
 */
public class PrintBean {
    private String orderId;
    // 客户联
    private boolean printCustomer;
    // 存根联
    private boolean printSutb;
    // 送货联
    private boolean printDelivery;
    // 派送联
    private boolean printDispath;
    private boolean printLabel;
    // 交接单
    private boolean printTransport;
    // 补打
    private boolean reprint;
    /**
     * Inclusive range walked by BluePrintHD100. For example, start 1 and end 3 prints labels 1, 2
     * and 3, while a start above the end prints none.
     */
    private int startLabel;
    private int endLabel;
    // 指定打印的条码号
    private List<String> orderBarNoList;
    private OrderPrintBean orderPrintBean;
    private VoyageDtlPrintBean voyageDtlPrintBean;

    /**
     * 取到打印数据后为数据中的运单ID
     */
    public String getOrderId() {
        // Once data is attached, the id given to setOrderId is ignored.
        return orderPrintBean == null ? orderId : orderPrintBean.getOrderId();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        // Returns null until the print data is attached.
        return orderPrintBean == null ? null : orderPrintBean.getOrderNo();
    }

    public boolean isPrintCustomer() {
        return printCustomer;
    }

    public void setPrintCustomer(boolean printCustomer) {
        this.printCustomer = printCustomer;
    }

    public boolean isPrintSutb() {
        return printSutb;
    }

    public void setPrintSutb(boolean printSutb) {
        this.printSutb = printSutb;
    }

    public boolean isPrintDelivery() {
        return printDelivery;
    }

    public void setPrintDelivery(boolean printDelivery) {
        this.printDelivery = printDelivery;
    }

    public boolean isPrintDispath() {
        return printDispath;
    }

    public void setPrintDispath(boolean printDispath) {
        this.printDispath = printDispath;
    }

    public boolean isPrintLabel() {
        return printLabel;
    }

    public void setPrintLabel(boolean printLabel) {
        this.printLabel = printLabel;
    }

    public boolean isPrintTransport() {
        return printTransport;
    }

    public void setPrintTransport(boolean printTransport) {
        this.printTransport = printTransport;
    }

    public boolean isReprint() {
        return reprint;
    }

    public void setReprint(boolean reprint) {
        this.reprint = reprint;
    }

    public int getStartLabel() {
        return startLabel;
    }

    public void setStartLabel(int startLabel) {
        this.startLabel = startLabel;
    }

    public int getEndLabel() {
        return endLabel;
    }

    public void setEndLabel(int endLabel) {
        this.endLabel = endLabel;
    }

    public List<String> getOrderBarNoList() {
        return orderBarNoList;
    }

    public OrderPrintBean getOrderPrintBean() {
        return orderPrintBean;
    }

    /**
     * Attaching the data switches getOrderId and getOrderNo to this bean's values; BluePrintHD100
     * then changes the bean's fields once per label.
     */
    public void setOrderPrintBean(OrderPrintBean orderPrintBean) {
        this.orderPrintBean = orderPrintBean;
    }

    public VoyageDtlPrintBean getVoyageDtlPrintBean() {
        return voyageDtlPrintBean;
    }

    public void setVoyageDtlPrintBean(VoyageDtlPrintBean voyageDtlPrintBean) {
        this.voyageDtlPrintBean = voyageDtlPrintBean;
    }
}
