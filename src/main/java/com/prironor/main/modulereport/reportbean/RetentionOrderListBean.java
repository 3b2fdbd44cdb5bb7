package com.prironor.main.modulereport.reportbean;

/**
 * 滞留票据的一行
 */
public class RetentionOrderListBean extends ReportBean {
}
