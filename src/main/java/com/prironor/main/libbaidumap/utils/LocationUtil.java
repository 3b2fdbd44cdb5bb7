/*
 * Keeps the latest network-provider fix from the system LocationManager in a static field. initSDK
 * must run first to obtain the manager. initLocation then registers the shared listener, which
 * replaces the stored BdLocation with a new one on each update. isGetLocation and getLocation only
 * read that field, so they report nothing until the first update arrives.
 */
package com.prironor.main.libbaidumap.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.prironor.main.libbaidumap.entity.bean.BdLocation;

/**
 * 定位: 用系统的 LocationManager 取最近的位置
 */
public class LocationUtil {

    /**
     * Null until initSDK runs; initLocation does nothing while it is null.
     */
    private static LocationManager sLocationManager;
    /**
     * Replaced whole on each update and never cleared, so it keeps the last fix after updates
     * stop.
     */
    private static BdLocation sLocation;

    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // city is not set here, so getCity() on a location from this class is null.
            BdLocation bdLocation = new BdLocation();
            bdLocation.setLongitude(location.getLongitude());
            bdLocation.setLatitude(location.getLatitude());
            sLocation = bdLocation;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void initSDK(Context context) {
        sLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 有定位权限时开始监听网络定位(每分钟); 没有权限时不定位
     */
    @SuppressLint("MissingPermission")
    public static void initLocation(Context context) {
        // Returns silently when initSDK has not run, fine-location permission is missing, or the
        // network provider is off. This method does not retry, so it must be called again once
        // those conditions change.
        if (sLocationManager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || !sLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        // Minimum time 60000 ms and minimum distance 0 m: updates are limited by time only, not by
        // movement.
        sLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000, 0, LISTENER);
    }

    /**
     * True once any update has arrived. It stays true even if the provider is later disabled.
     */
    public static boolean isGetLocation() {
        return sLocation != null;
    }

    /**
     * @return 最近一次的位置, 未定位到时为 null
     */
    public static BdLocation getLocation() {
        return sLocation;
    }
}
