/*
 * Broadcast scanner that reads the barcode from the "scandata" extra.
 */
package com.prironor.main.core.util.scan;

/**
 * JB
 */
public class HtScan extends BroadcastScan {
    public HtScan() {
        super("com.android.scanner.broadcast", "scandata");
    }
}
