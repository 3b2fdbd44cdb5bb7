package com.prironor.main.modulebase.entity.bean;

/**
 * 可去往的部门 (CommonService.selectDepartmentGoTo 的结果; 当前无界面读取其内容)
 */
public class GoToDepartmentBean {
}
