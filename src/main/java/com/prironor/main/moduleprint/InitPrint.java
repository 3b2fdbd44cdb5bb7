/*
 * Picks an IPrint implementation from the printer's name and the transport enabled in PrintConfig,
 * then forwards print() to it. Bluetooth is checked before Wi-Fi. With Bluetooth, the name is
 * matched by substring in a fixed order, so the first matching branch wins. Whenever no
 * implementation is chosen, mIPrint stays null and print() does nothing.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.hd100.BluePrintHD100;
import com.prironor.main.moduleprint.hma300.BluePrintHM;
import com.prironor.main.moduleprint.jlp351.BluePrintJLP351;
import com.prironor.main.moduleprint.tsc.BluePrintTsc;
import com.prironor.main.moduleprint.wifiwh.WifiPrintWH;
import com.prironor.main.moduleprint.xt413.BluePrintXT413;
import com.prironor.main.moduleprint.xt423.BluePrintXT423;

import java.util.List;

class InitPrint {

    private IPrint mIPrint;

    InitPrint(List<PrintBean> list , String printerName) {
        // TextUtils.isEmpty also covers a null name, which PrintManager passes when an address has
        // no entry in its map.
        if (TextUtils.isEmpty(printerName)) {
            ToastUtil.showToast("未获取到打印机名称，请重新打印!");
            return;
        }
        if (PrintConfig.IS_BLUE_ENABLE) {
            // Order matters: a name containing both "XT423" and "HM" gets BluePrintXT423, because
            // that branch is tested first.
            if (printerName.contains("XT413") ) {
                mIPrint = new BluePrintXT413(list);
            } else if(printerName.contains("XT423")) {
                mIPrint = new BluePrintXT423(list);
            } else if(printerName.contains("HM")) {
                mIPrint = new BluePrintHM(list);
            } else if(printerName.contains("BT-SPP") || printerName.contains("BTSPP")) {
                mIPrint = new BluePrintTsc(list);
            } else if(printerName.contains("HD100") || printerName.contains("XD100")){
                mIPrint = new BluePrintHD100(list);
            } else if (printerName.contains("JLP352") || printerName.contains("JCP351")) {
                mIPrint = new BluePrintJLP351(list);
            } else {
                // Unknown Bluetooth names show the name itself as the toast and leave mIPrint
                // null.
                ToastUtil.showToast(printerName);
            }
        } else if (PrintConfig.IS_WIFI_ENABLE) {
            // Wi-Fi always uses WifiPrintWH, whatever the printer name says.
            mIPrint = new WifiPrintWH(list);
        } else {
            mIPrint = null;
            ToastUtil.showToast("请选择蓝牙或者WIFI打印机");
        }
    }

    void print() {
        if (mIPrint != null) {
            mIPrint.print();
        }
    }
}
