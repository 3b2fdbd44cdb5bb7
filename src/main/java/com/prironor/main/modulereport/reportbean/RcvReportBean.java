package com.prironor.main.modulereport.reportbean;

/**
 * 收货统计的一行
 */
public class RcvReportBean extends ReportBean {
}
