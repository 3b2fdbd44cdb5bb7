/*
 * Printer settings. Bluetooth and Wi-Fi each have their own on/off flag plus separate order and
 * label printer addresses. The addresses start as empty strings, not null, so they can be compared
 * without a null check. forwardBack holds the reverse-label option.
 */
package com.prironor.main.moduleprint.entity.bean;

/**
 * 打印机设置
 */
public class Printer {
    private boolean blueEnable;
    private String blueOrderAddress = "";
    private String blueLabelAddress = "";
    private boolean wifiEnabel;
    private String wifiOrderAddress = "";
    private String wifiLabelAddress = "";
    private boolean forwardBack;

    public boolean isBlueEnable() {
        return blueEnable;
    }

    public String getBlueOrderAddress() {
        return blueOrderAddress;
    }

    public String getBlueLabelAddress() {
        return blueLabelAddress;
    }

    public boolean isWifiEnabel() {
        return wifiEnabel;
    }

    public String getWifiOrderAddress() {
        return wifiOrderAddress;
    }

    public String getWifiLabelAddress() {
        return wifiLabelAddress;
    }

    public boolean isForwardBack() {
        return forwardBack;
    }
}
