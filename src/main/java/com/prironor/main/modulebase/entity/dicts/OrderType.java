/*
 * Lists the waybill types as numeric code strings returned by toString; getOrderTypeCode turns a
 * Chinese display label into one of these codes.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 运单类型
 */
public enum OrderType {
    NORMAL("11301"),        // 正常单
    HD("11302"),            // 回单运单
    TH("11303"),            // 退货单
    QH("11304")             // 弃货单
    ;

    /**
     * Holds the numeric code and is set only by the constructor.
     */
    private String orderType;

    OrderType(String prodType) {
        this.orderType = prodType;
    }

    @Override
    public String toString() {
        return orderType;
    }

    /**
     * 根据运单类型名称获取运单类型Code
     */
    public static String getOrderTypeCode(String orderTypeName) {
        String orderTypeCode = "";
        // A switch on a null String throws NullPointerException. "全部" and any label not listed
        // both give "", while "正常运单", for example, gives "11301".
        switch (orderTypeName) {
            case "全部":
                orderTypeCode = "";
                break;
            case "正常运单":
                orderTypeCode = NORMAL.toString();
                break;
            case "回单运单":
                orderTypeCode = HD.toString();
                break;
            case "退货运单":
                orderTypeCode = TH.toString();
                break;
            case "弃货运单":
                orderTypeCode = QH.toString();
                break;
        }
        return orderTypeCode;
    }
}
