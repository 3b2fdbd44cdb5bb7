/*
 * Read-only model of one claim order as returned by selectClaimOrderById. It has no setters or
 * constructor arguments, so its fields are filled by reflection.
 */
package com.prironor.tms.main.moduleclaim.entity.bean;

/**
 * 理赔单
 */
public class ClaimOrderBean {

    private String orderNo;
    private String claimType;
    private String abnormalQty;
    /**
     * Unlike the other fields, and unlike applyAmount in ClaimApplyParam, this is numeric, so a
     * missing value reads as 0.0.
     */
    private double applyAmount;
    private String isLocked;
    private String applyPic;
    private String applyMobile;
    private String applyIdcard;
    private String claimReason;
    private String applyImgAddr;

    public String getOrderNo() {
        return orderNo;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getAbnormalQty() {
        return abnormalQty;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getApplyPic() {
        return applyPic;
    }

    public String getApplyMobile() {
        return applyMobile;
    }

    public String getApplyIdcard() {
        return applyIdcard;
    }

    public String getClaimReason() {
        return claimReason;
    }

    public String getApplyImgAddr() {
        return applyImgAddr;
    }
}
