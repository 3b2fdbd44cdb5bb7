package com.prironor.main.modulebase.entity.bean;

/**
 * 运单明细 (CommonService.selectOrderDtlByOrderNo 的结果; 当前无界面读取其内容)
 */
public class BaseChildOrderBean {
}
