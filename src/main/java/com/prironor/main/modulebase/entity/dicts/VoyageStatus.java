/*
 * Voyage states, each with a code and a display name. toString yields the code, and the two
 * lookups map a display name to a code with different fallbacks.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 车次状态
 */
public enum VoyageStatus {

    PLANN("12001", "车次计划"),        //计划
    STOWAGE("12002", "车次配载"),      //配载
    ON_PASSAGE("12003", "车次在途"),   //在途(已发车)
    ARRIVE("12004", "车次到达"),       //已到车
    FINISH("12005", "车次完成");       //已完成

    private final String code;
    private final String name;

    VoyageStatus(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 状态编码
     */
    @Override
    public String toString() {
        return code;
    }

    /**
     * 发车出库列表的状态下拉框文字转编码, "全部"为空(不限状态)
     */
    public static String getLoadVoyageStatus(String statusName) {
        return codeOf(statusName, "");
    }

    /**
     * 到货车次列表的状态下拉框文字转编码, "全部"为已发车的三种状态
     */
    public static String getArriveVoyageStatus(String statusName) {
        // The fallback joins toString values, so "全部" or any unknown name yields
        // "12003,12004,12005".
        return codeOf(statusName, ON_PASSAGE + "," + ARRIVE + "," + FINISH);
    }

    private static String codeOf(String statusName, String all) {
        for (VoyageStatus status : values()) {
            // Compares against the private name field (the Chinese label), not Enum.name(). A null
            // statusName never matches, so null also returns the fallback.
            if (status.name.equals(statusName)) {
                return status.code;
            }
        }
        return all;
    }
}
