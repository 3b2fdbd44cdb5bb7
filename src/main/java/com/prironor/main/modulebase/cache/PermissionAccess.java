/*
 * Stores the logged-in user's menu permissions as code and name rows. The presence of a row is the
 * permission, so hasPermissionByCode is true exactly when getPermissionByCode finds one.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;

import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;

import java.util.List;

/**
 * 登录用户的菜单权限缓存: db_tms_main 的 ta_permission 表
 */
public class PermissionAccess extends TableAccess {

    private final static String CODE = "code";

    public PermissionAccess(Context context) {
        this(context, false);
    }

    /**
     * 重建权限表
     */
    public PermissionAccess(Context context, boolean isCreated) {
        // code is the first column, so row[0] below holds the code and row[1] the name.
        super(context, isCreated, "ta_permission", CODE, "name");
    }

    public void insert(List<HomeMenuPerissionBean> permissionList) {
        insertRows(permissionList, bean -> new String[]{bean.getCode(), bean.getName()});
    }

    /**
     * 按权限编码查询; 用户没有该权限时返回 null
     */
    public HomeMenuPerissionBean getPermissionByCode(String code) {
        // Exact match on code; if the code appears more than once, the first row returned is used.
        String[] row = queryFirst(CODE, code);
        if (row == null) {
            return null;
        }
        HomeMenuPerissionBean bean = new HomeMenuPerissionBean();
        bean.setCode(row[0]);
        bean.setName(row[1]);
        return bean;
    }

    public boolean hasPermissionByCode(String code) {
        return getPermissionByCode(code) != null;
    }
}
