/*
 * Broadcast scanner that reads the barcode from the "scannerdata" extra.
 */
package com.prironor.main.core.util.scan;

/**
 * SUPOIN - PDA  SHT30  SHT36
 */
public class XbScan extends BroadcastScan {
    public XbScan() {
        super("com.android.server.scannerservice.broadcast", "scannerdata");
    }
}
