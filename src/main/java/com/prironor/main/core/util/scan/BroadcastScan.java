/*
 * Scanner driver for devices that report barcodes by broadcast. startScan registers an internal
 * receiver for the device's action; that receiver stores the trimmed barcode and then sends
 * ScanManager.BROADST_SCAN_FINISH. The screen's own receiver reacts to that broadcast and reads
 * getScanResult. The lifecycle and scan-line hooks do nothing here.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

/**
 * 以广播输出扫码结果的扫描头: 子类给出结果广播的action和条码所在的extra
 */
public abstract class BroadcastScan implements IScan {
    private final String mAction;
    private final String mExtraKey;
    /**
     * Last barcode read, or "" before any scan. It stays until the next broadcast replaces it.
     */
    private String scanResult = "";

    protected BroadcastScan(String action, String extraKey) {
        mAction = action;
        mExtraKey = extraKey;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        return false;
    }

    @Override
    public void startScanLine(Context context) {
    }

    @Override
    public void endScanLine(Context context) {
    }

    @Override
    public void startScan(Context context) {
        context.registerReceiver(scanReceiver, new IntentFilter(mAction));
    }

    @Override
    public void endScan(Context context) {
        // Must follow startScan on the same context, because unregistering a receiver that is not
        // registered throws.
        context.unregisterReceiver(scanReceiver);
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra(mExtraKey);
            // A missing extra yields "", and surrounding whitespace such as a trailing newline is
            // removed.
            scanResult = result == null ? "" : result.trim();
            context.sendBroadcast(new Intent(ScanManager.BROADST_SCAN_FINISH));
        }
    };
}
