/*
 * Stateless helpers for scanned barcodes: barcodeType sorts a code into an int type by its leading
 * letters, subOrderBarNo strips a three-character suffix to get the order barcode, and
 * formatOrderBarNoByIndex turns a scan count into zero-padded text.
 */
package com.prironor.main.modulebase.entity.dicts;

import android.text.TextUtils;

public class BarcodeType {
    public static final int ORDER = 0x01;
    public static final int PACKAGE = 0x02;
    public static final int TRANSPORT_NO = 0x03;
    public static final int TRUCK = 0x04;
    public static final int LINE_CODE = 0x05;
    public static final int TRUCK_CODE = 0x06;

    /**
     * 判断条码类型
     *
     * @param _barNo 条码号
     * @return 条码类型
     */
    public static int barcodeType(final String _barNo) {
        // Empty or null input returns 0, which matches none of the constants above.
        if (TextUtils.isEmpty(_barNo)) {
            return 0;
        }
        // Prefixes are tested in this order; any other string falls through to ORDER, so PACKAGE
        // is never returned here.
        if (_barNo.startsWith("SNT")) {
            return TRANSPORT_NO;
        }
        if (_barNo.startsWith("TN")) {
            return TRUCK;
        }
        if (_barNo.startsWith("XLM")) {
            return LINE_CODE;
        }
        if (_barNo.startsWith("CPM")) {
            return TRUCK_CODE;
        }
        return ORDER;
    }

    /**
     * A 14-character code such as "ABC12345678001" becomes "ABC12345678"; codes of 11 characters
     * or fewer, or starting with "YF" or "HD", come back unchanged.
     */
    public static String subOrderBarNo(final String _barNo) {
        String orderBarNo;
        if (TextUtils.isEmpty(_barNo)) {
            return "";
        }
        if (_barNo.startsWith("YF") || _barNo.startsWith("HD")) {
            orderBarNo = _barNo;
        } else if (_barNo.length() <= 11) {
            orderBarNo = _barNo;
        } else {
            orderBarNo = _barNo.substring(0, _barNo.length() - 3);
        }
        return orderBarNo;
    }

    /**
     * 根据订单扫描数量返回条码，格式为3位数字，如001、002...999
     *
     * @param _orderCount 该物流订单扫描数量
     * @return 3位数字条码
     */
    public static String formatOrderBarNoByIndex(final int _orderCount) {
        String formatBarNo;
        // 7 gives "007", 42 gives "042" and 123 gives "123"; counts above 999 are not cut, so 1000
        // gives "1000".
        if (_orderCount <= 9) {
            formatBarNo = "00" + _orderCount;
        } else if (_orderCount <= 99) {
            formatBarNo = "0" + _orderCount;
        } else {
            formatBarNo = String.valueOf(_orderCount);
        }
        return formatBarNo;
    }
}
