package com.prironor.main.core;

/**
 * 全局配置
 */
public class Config {

    /**
     * 服务器地址, 如 http://127.0.0.1:8080/ ; 启动时由 Application 从设置(res/values 的 base_ip)读入
     */
    public static String baseIp = "";

    /**
     * 是否用 HD 打印机的标签格式
     */
    public static boolean printHdLabel = false;
}
