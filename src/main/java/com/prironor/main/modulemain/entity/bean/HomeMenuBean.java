/*
 * One titled group on the home menu and its child entries. Both are fixed in the constructor, and
 * the list is stored as passed, not copied.
 */
package com.prironor.main.modulemain.entity.bean;

import java.util.List;

/**
 * 首页菜单的一组: 组名与其下的菜单
 */
public class HomeMenuBean {

    private String title;
    private List<HomeMenuChildBean> menuChildBeanList;

    public HomeMenuBean(String title, List<HomeMenuChildBean> menuChildBeanList) {
        this.title = title;
        this.menuChildBeanList = menuChildBeanList;
    }

    public String getTitle() {
        return title;
    }

    public List<HomeMenuChildBean> getMenuChildBeanList() {
        return menuChildBeanList;
    }
}
