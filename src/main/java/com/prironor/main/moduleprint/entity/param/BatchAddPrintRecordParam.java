/*
 * Write-only request body that records what was printed for one waybill. It carries the reference
 * id and number, a marker for each printed copy, and the printed label barcodes. Any field left
 * unset stays null.
 */
package com.prironor.main.moduleprint.entity.param;

/**
 * 添加打印记录: 打印了的联为 "print", 标签为打印的条码号(逗号分隔)
 */
public class BatchAddPrintRecordParam {
    private String printRefId;
    private String printRefNo;
    private String customerUnion;
    private String stubCouplet;
    private String takeUnion;
    /**
     * For example, two printed labels give one string of both barcodes joined by a comma.
     */
    private String tagIds;

    public void setPrintRefId(String printRefId) {
        this.printRefId = printRefId;
    }

    public void setPrintRefNo(String printRefNo) {
        this.printRefNo = printRefNo;
    }

    public void setCustomerUnion(String customerUnion) {
        this.customerUnion = customerUnion;
    }

    public void setStubCouplet(String stubCouplet) {
        this.stubCouplet = stubCouplet;
    }

    public void setTakeUnion(String takeUnion) {
        this.takeUnion = takeUnion;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }
}
