/*
 * Answers two Bluetooth questions for printing: which addresses can be offered as printers, and
 * whether a given address can be used right now. Both public methods read the paired devices
 * through bondedDevices. That helper turns a missing adapter or a null set into an empty set, so
 * the loops need no null checks.
 */
package com.prironor.main.moduleprint.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.Printer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 蓝牙打印机工具
 */
public class BluePrintUtil {

    /**
     * 打印机地址 -> 名称: 已配对的蓝牙设备, 以及设置的WIFI打印机(名称 WIFI)
     */
    public static Map<String, String> getAddressMap() {
        Map<String, String> map = new HashMap<>();
        Printer printer = SharedPreferencesPrinter.getInstance().getPrint(X.app());
        // The WIFI entries go in first, so a paired device with the same address replaces the name
        // "WIFI" with its device name. If both WIFI addresses are equal, only one key remains.
        map.put(printer.getWifiOrderAddress(), "WIFI");
        map.put(printer.getWifiLabelAddress(), "WIFI");
        for (BluetoothDevice device : bondedDevices()) {
            map.put(device.getAddress(), device.getName());
        }
        return map;
    }

    /**
     * 蓝牙已打开且该地址的打印机已配对
     */
    public static boolean checkPrinter(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // Each failure shows a toast here, so callers only need to check the boolean.
            ToastUtil.showToast("请打开蓝牙");
            return false;
        }
        for (BluetoothDevice device : bondedDevices()) {
            // Addresses are compared with exact, case-sensitive String equality. A null address
            // never matches, and an address that differs from the paired one only in letter case
            // counts as unpaired.
            if (device.getAddress().equals(address)) {
                return true;
            }
        }
        ToastUtil.showToast("蓝牙打印机未配对:" + address);
        return false;
    }

    private static Set<BluetoothDevice> bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter == null ? null : adapter.getBondedDevices();
        return devices == null ? Collections.<BluetoothDevice>emptySet() : devices;
    }
}
