package com.prironor.main.modulereport.reportbean;

/**
 * 到货库存的一行
 */
public class DiscSReportBean extends ReportBean {
}
