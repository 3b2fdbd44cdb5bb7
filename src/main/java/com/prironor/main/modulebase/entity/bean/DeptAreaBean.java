/*
 * Holder for an area's code and name; the class has getters but no setters.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 网点区域
 */
public class DeptAreaBean {

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
