/*
 * Maps freight settlement type names to string codes. Each constant carries its code, toString
 * returns that code, and getAmountFreightTypeCode turns a display name into the matching code.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 运费结算方式
 */
public enum AmountFreightType {
    XF("10501"),        // 现付
    TF("10502"),        // 提付
    XFYJ("10503"),      // 现付月结
    HDF("10504"),       // 回单付
    KF("10505")         // 扣付
    ;

    private String amountFreightType;

    AmountFreightType(String amountFreightType) {
        this.amountFreightType = amountFreightType;
    }

    @Override
    public String toString() {
        return amountFreightType;
    }

    /**
     * 根据结算方式名称获取结算方式Code, 全部或未知名称为 ""
     */
    public static String getAmountFreightTypeCode(String amountFreightTypeName) {
        String amountFreightTypeCode = "";
        // A String switch throws NullPointerException for a null name, and any unmatched name,
        // such as "全部", keeps the "" default. Example: "提付" selects TF, whose toString gives
        // "10502".
        switch (amountFreightTypeName) {
            case "现付":
                amountFreightTypeCode = XF.toString();
                break;
            case "提付":
                amountFreightTypeCode = TF.toString();
                break;
            case "现付月结":
                amountFreightTypeCode = XFYJ.toString();
                break;
            case "回单付":
                amountFreightTypeCode = HDF.toString();
                break;
            case "扣付":
                amountFreightTypeCode = KF.toString();
                break;
        }
        return amountFreightTypeCode;
    }
}
