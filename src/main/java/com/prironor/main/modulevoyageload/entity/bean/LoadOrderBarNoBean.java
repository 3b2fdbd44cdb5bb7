/*
 * Read-only pair of a barcode and its display status, shown one per line in the order detail
 * dialog.
 */
package com.prironor.main.modulevoyageload.entity.bean;

/**
 * 运单条码及其状态(在库/已装车)
 */
public class LoadOrderBarNoBean {

    private String orderBarNo;
    private String statusValue;

    public String getOrderBarNo() {
        return orderBarNo;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
