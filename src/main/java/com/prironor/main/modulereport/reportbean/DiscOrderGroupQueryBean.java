package com.prironor.main.modulereport.reportbean;

/**
 * 始发货统计的一行
 */
public class DiscOrderGroupQueryBean extends ReportBean {
}
