/*
 * A mutable holder for a position and its city. LocationUtil fills only longitude and latitude.
 */
package com.prironor.main.libbaidumap.entity.bean;

/**
 * 定位结果: 经纬度与城市
 */
public class BdLocation {

    private double longitude;
    private double latitude;
    private String city;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
