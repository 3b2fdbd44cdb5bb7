/*
 * Mutable form holder that ClaimApplyPresenter.claimApply turns into a request map through
 * ConvertMapUtils.objectToMap. The presenter reads orderNo and claimType to validate the form, and
 * claimId to choose between add and update.
 */
package com.prironor.tms.main.moduleclaim.entity.param;

/**
 * 理赔申请/修改的参数, 字段名即请求参数名
 */
public class ClaimApplyParam {

    /**
     * An empty or null value selects addClaimOrder, and any non-empty value selects
     * updateClaimOrder.
     */
    private String claimId;
    /**
     * Only orderNo is checked before submit. orderId has a setter but no getter, so it reaches the
     * request only through the field-to-map conversion.
     */
    private String orderId;
    private String orderNo;
    private String claimType;
    private String abnormalQty;
    /**
     * Kept as text, unlike the numeric amount in ClaimOrderBean, so it is sent exactly as set.
     */
    private String applyAmount;
    private String isLocked;
    private String applyPic;
    private String applyMobile;
    private String applyIdcard;
    private String claimReason;
    private String applyImgAddr;

    public String getClaimId() {
        return claimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setAbnormalQty(String abnormalQty) {
        this.abnormalQty = abnormalQty;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public void setApplyPic(String applyPic) {
        this.applyPic = applyPic;
    }

    public void setApplyMobile(String applyMobile) {
        this.applyMobile = applyMobile;
    }

    public void setApplyIdcard(String applyIdcard) {
        this.applyIdcard = applyIdcard;
    }

    public void setClaimReason(String claimReason) {
        this.claimReason = claimReason;
    }

    public void setApplyImgAddr(String applyImgAddr) {
        this.applyImgAddr = applyImgAddr;
    }
}
