/*
 * Wraps the IScan chosen for this device and forwards each call to it unchanged, so callers depend
 * on one class whatever the scanner model.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 持有当前设备的扫描方式
 */
public class ScanInit {

    private final IScan mScan;

    /**
     * scan must not be null, because every method uses it without a check.
     */
    public ScanInit(IScan scan) {
        mScan = scan;
    }

    public void startScan(Context context) {
        mScan.startScan(context);
    }

    public void endScan(Context context) {
        mScan.endScan(context);
    }

    public String getScanResult() {
        return mScan.getScanResult();
    }

    public void startScanLine(Context context) {
        mScan.startScanLine(context);
    }

    public void endScanLine(Context context) {
        mScan.endScanLine(context);
    }

    public void onDestroy(Context context) {
        mScan.onDestroy(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mScan.onKeyDown(keyCode, event);
    }
}
