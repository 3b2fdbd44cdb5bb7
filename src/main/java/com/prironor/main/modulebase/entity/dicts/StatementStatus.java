/*
 * STATEMENT_STATUS holds the selectable labels, and statementStatus maps a label to its code.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 网点结算单状态
 */
public class StatementStatus {

    public static final String[] STATEMENT_STATUS = {"全部", "待确认", "已确认", "已审核"};

    /**
     * 根据状态名称获取状态Code, 全部为 ""
     */
    public static String statementStatus(String statusName) {
        // A null label throws NullPointerException; "全部" and unknown labels return "".
        switch (statusName) {
            case "待确认":
                return "38701";
            case "已确认":
                return "38702";
            case "已审核":
                return "38703";
            default:
                return "";
        }
    }
}
