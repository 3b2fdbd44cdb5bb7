/*
 * Holds the logged-in user's identity, organisation and department fields, the session token and
 * the stored login credentials. Most fields have a matching getter and setter that only read or
 * write the field, with no validation and no derived values. Nothing in the class keeps related
 * fields consistent with each other; each setter changes exactly one field.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 登录用户
 */
public class UserBean {

    /**
     * empId, empCode, empName and empMobile are independent strings; setting one never updates the
     * others.
     */
    private String empId;
    private String tenantId;
    private String companyId;
    private String brandId;
    private String lcId;
    /**
     * deptTypeCode is a String, so comparing it with DeptType has to use a constant's toString()
     * value (DEPT gives "2", CENTER gives "3"), because a String never equals an enum constant.
     */
    private String deptId;
    private String deptNo;
    private String deptName;
    private String deptTypeCode;
    private String empCode;
    private String empName;
    private String empMobile;
    private String insUser;
    private String token;
    /** 登录账号、密码与是否记住密码 */
    private String loginCode;
    private String loginPassword;
    /**
     * A primitive boolean, so it reads false until setSavePassword(true) is called.
     */
    private boolean savePassword;
    private String machineCode;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getLcId() {
        return lcId;
    }

    public void setLcId(String lcId) {
        this.lcId = lcId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptTypeCode() {
        return deptTypeCode;
    }

    public void setDeptTypeCode(String deptTypeCode) {
        this.deptTypeCode = deptTypeCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public String getInsUser() {
        return insUser;
    }

    public void setInsUser(String insUser) {
        this.insUser = insUser;
    }

    /**
     * token has no setter in this class, so its value cannot be assigned through UserBean's own
     * methods.
     */
    public String getToken() {
        return token;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public boolean isSavePassword() {
        return savePassword;
    }

    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }

    /**
     * machineCode can be written here but has no getter in this class.
     */
    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }
}
