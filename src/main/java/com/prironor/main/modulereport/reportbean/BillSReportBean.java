package com.prironor.main.modulereport.reportbean;

/**
 * 发货库存的一行
 */
public class BillSReportBean extends ReportBean {
}
