/*
 * Department types with string codes; toString yields the code, and getDeptTypeCode maps a display
 * name to it.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 部门类型
 */
public enum DeptType {
    HEAD("1"),      // 总部
    CENTER("3"),    // 分拨中心
    DEPT("2")       // 网点
    ;

    private String deptType;

    DeptType(String deptType) {
        this.deptType = deptType;
    }

    @Override
    public String toString() {
        return deptType;
    }

    /**
     * 根据部门类型名称获取部门类型Code, 全部或未知名称为 ""
     */
    public static String getDeptTypeCode(String deptTypeName) {
        String deptTypeCode = "";
        // Constant order differs from code order: "分拨中心" gives "3" and "网点" gives "2". A null name
        // throws NullPointerException, and unknown names return "".
        switch (deptTypeName) {
            case "总部":
                deptTypeCode = HEAD.toString();
                break;
            case "分拨中心":
                deptTypeCode = CENTER.toString();
                break;
            case "网点":
                deptTypeCode = DEPT.toString();
                break;
        }
        return deptTypeCode;
    }
}
