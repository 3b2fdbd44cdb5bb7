package com.prironor.main.modulereport.reportbean;

/**
 * 应回款统计的一行
 */
public class PaymentBean extends ReportBean {
}
