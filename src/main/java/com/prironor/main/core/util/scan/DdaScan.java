/*
 * Listens for the scanner service's result broadcast while registered and keeps the scanned text
 * in a static field. It then broadcasts ScanManager.BROADST_SCAN_FINISH so the app can pull the
 * text through getScanResult. startScan and endScan must be paired on the same Context. The
 * lifecycle and scan-line hooks do nothing, and onKeyDown lets every key pass.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

/**
 * AUTOID - PDA  PDT-900  PDT-90F  PDT-90P
 */
public class DdaScan implements IScan {
    private static final String TAG = DdaScan.class.getCanonicalName();
    //扫码结果广播的action
    private static final String SCANACTION = "com.android.server.scannerservice.broadcast";
    /**
     * Static, so every instance shares one last result; it keeps the previous scan until the next
     * broadcast replaces it.
     */
    private static String scanResult = "";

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
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCANACTION);
        // Maximum priority puts this receiver first among ordered-broadcast receivers for the
        // action.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(broadcastReceiver, filter);

    }

    @Override
    public void endScan(Context context) {
        // Throws IllegalArgumentException if startScan did not register the receiver on this
        // Context.
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(SCANACTION)) {
                    // Reads the "scannerdatact" extra first; when it is null or empty, the
                    // "scannerdata" extra is used instead.
                    scanResult = intent.getStringExtra("scannerdatact");
                    if(TextUtils.isEmpty(scanResult)) {
                        scanResult = intent.getStringExtra("scannerdata");
                    }
                    Log.i(TAG, "--- scan:" + scanResult);
                    sendScanFinishBroadcast(context);
            }
        }
    };


    private void sendScanFinishBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ScanManager.BROADST_SCAN_FINISH);
        context.sendBroadcast(intent);
    }
}
