/*
 * Process-wide print settings kept as mutable static fields. The printing code reads them each
 * time it prints, so a change applies to the next print. The addresses start empty.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 当前打印配置(由 PrintManager 按打印机设置写入)
 */
public class PrintConfig {
    public static boolean IS_BLUE_ENABLE = false;
    public static boolean IS_WIFI_ENABLE = false;
    // 票据打印机地址
    public static String ADDRESS_ORDER = "";
    // 标签打印机地址
    public static String ADDRESS_LABEL = "";
    // 标签反向打印
    public static boolean FORWARD_BACK = false;
}
