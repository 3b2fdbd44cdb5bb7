/*
 * Single home-menu entry that is set once through the constructor and only read afterwards. imgRes
 * holds the icon's resource id; code and route keep the empty-value meanings noted on the class.
 */
package com.prironor.main.modulemain.entity.bean;

/**
 * 首页的一个菜单: 名称、图标、权限编码(空为不需权限)与界面路由(空为未开放)
 */
public class HomeMenuChildBean {

    private String name;
    private int imgRes;
    private String code;
    private String route;

    public HomeMenuChildBean(String name, int imgRes, String code, String route) {
        this.name = name;
        this.imgRes = imgRes;
        this.code = code;
        this.route = route;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getCode() {
        return code;
    }

    public String getRoute() {
        return route;
    }
}
