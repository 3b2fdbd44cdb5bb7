package com.prironor.main.modulereport.reportbean;

/**
 * 到货统计的一行
 */
public class DisReportBean extends ReportBean {
}
