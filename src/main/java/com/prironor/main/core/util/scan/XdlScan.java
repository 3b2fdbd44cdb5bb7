package com.prironor.main.core.util.scan;

/**
 * Newland - NLS-MT60  n5  thimfone  simphone
 */
public class XdlScan extends BroadcastScan {
    public XdlScan() {
        super("nlscan.action.SCANNER_RESULT", "SCAN_BARCODE1");
    }
}
