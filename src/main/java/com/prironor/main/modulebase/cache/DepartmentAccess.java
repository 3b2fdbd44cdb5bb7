/*
 * Caches departments as id and name rows through TableAccess and answers name lookups. The
 * one-argument constructor opens the table as it is, while passing true drops and rebuilds it,
 * which is meant to precede a fresh insert.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;

import com.prironor.main.modulebase.entity.bean.DepartmentBean;

import java.util.List;

/**
 * 部门缓存: db_tms_main 的 ta_department 表
 */
public class DepartmentAccess extends TableAccess {

    /**
     * Used both as a column name and as the lookup column.
     */
    private final static String DEPT_NAME = "deptName";

    public DepartmentAccess(Context context) {
        this(context, false);
    }

    /**
     * 重建部门表
     */
    public DepartmentAccess(Context context, boolean isCreated) {
        super(context, isCreated, "ta_department", "deptId", DEPT_NAME);
    }

    public void insert(List<DepartmentBean> departmentList) {
        // Values are in column order: deptId first, then deptName.
        insertRows(departmentList, bean -> new String[]{bean.getDeptId(), bean.getDeptName()});
    }

    /**
     * 模糊查询部门名称
     */
    public List<String> queryDeptNameByQry(String deptName) {
        // Matches names that contain the text anywhere, so an empty string matches every non-null
        // name.
        return queryLike(DEPT_NAME, deptName);
    }

    /**
     * 按名称精确查询; 没有时返回空的部门
     */
    public DepartmentBean queryByDeptName(String deptName) {
        // Returns a new, empty bean rather than null when nothing matches, so callers see null id
        // and name instead.
        DepartmentBean bean = new DepartmentBean();
        String[] row = queryFirst(DEPT_NAME, deptName);
        if (row != null) {
            bean.setDeptId(row[0]);
            bean.setDeptName(row[1]);
        }
        return bean;
    }
}
