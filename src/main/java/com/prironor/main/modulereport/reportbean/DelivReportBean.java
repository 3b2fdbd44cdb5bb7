package com.prironor.main.modulereport.reportbean;

/**
 * 提货统计的一行
 */
public class DelivReportBean extends ReportBean {
}
