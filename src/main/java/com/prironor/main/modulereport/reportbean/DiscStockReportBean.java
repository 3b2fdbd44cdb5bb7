package com.prironor.main.modulereport.reportbean;

/**
 * 到货库存统计的一行
 */
public class DiscStockReportBean extends ReportBean {
}
