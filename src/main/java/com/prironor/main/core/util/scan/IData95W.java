/*
 * Broadcast scanner that reads the barcode from the "value" extra.
 */
package com.prironor.main.core.util.scan;

/**
 * Android - iData 95W
 */
public class IData95W extends BroadcastScan {
    public IData95W() {
        super("android.intent.action.SCANRESULT", "value");
    }
}
