/*
 * Mutable pair of permission code and name; MainHomeAdapter.setData collects these codes into a
 * set to decide which menu entries stay visible.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 用户的菜单权限: 权限编码(如 Z.01.02.02)与名称
 */
public class HomeMenuPerissionBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
