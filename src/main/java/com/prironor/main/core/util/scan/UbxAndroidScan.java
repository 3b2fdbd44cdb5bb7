/*
 * Broadcast scanner that reads the barcode from the "barocode" extra.
 */
package com.prironor.main.core.util.scan;

/**
 * qcom - Android Handheld Terminal
 */
public class UbxAndroidScan extends BroadcastScan {
    public UbxAndroidScan() {
        super("urovo.rcv.message", "barocode");
    }
}
