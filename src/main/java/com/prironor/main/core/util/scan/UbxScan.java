/*
 * Broadcast scanner that reads the barcode from the "barcode_string" extra.
 */
package com.prironor.main.core.util.scan;

/**
 * qcom - I6200A
 */
public class UbxScan extends BroadcastScan {
    public UbxScan() {
        super("android.intent.ACTION_DECODE_DATA", "barcode_string");
    }
}
