/*
 * Holds one system parameter: identifiers, code and number, two values, a description and an edit
 * flag. Only paramValue and paramValue1 have setters, so every other field is read-only through
 * this class.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 系统参数
 */
public class ConfigSystemBean {

    private String paramId;
    private String tenantId;
    private String companyId;
    private String paramCode;
    private String paramNo;
    private String paramValue;
    private String paramValue1;
    private String paramDesc;
    /**
     * A String flag whose values this class gives no meaning to.
     */
    private String allowEdit;
    private String insUser;

    public String getParamId() {
        return paramId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getParamCode() {
        return paramCode;
    }

    public String getParamNo() {
        return paramNo;
    }

    public String getParamValue() {
        return paramValue;
    }

    /**
     * The only way to change the main value after loading; paramValue1 has its own setter below.
     */
    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamValue1() {
        return paramValue1;
    }

    public void setParamValue1(String paramValue1) {
        this.paramValue1 = paramValue1;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public String getAllowEdit() {
        return allowEdit;
    }

    public String getInsUser() {
        return insUser;
    }
}
