/*
 * Plain holder for a department's id and display name, with one getter and one setter for each
 * field and no other behavior.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 部门(网点)
 */
public class DepartmentBean {

    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
