/*
 * Opens the vendor scanner library in broadcast output mode and captures each result from the
 * SCANRESULT broadcast into an instance field. A second later it broadcasts
 * ScanManager.BROADST_SCAN_FINISH so readers call getScanResult. startScan must run before endScan
 * on the same Context, since endScan only unregisters the receiver.
 */
package com.prironor.main.core.util.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.KeyEvent;

import com.example.iscandemo.ScannerInerface;

/**
 * alps - Android TD  Android  Alps Android  simphone
 */
public class IDataScan implements IScan {
    private String scanResult = "";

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
        // The scanner object is local to this call, so each startScan builds and opens a new one.
        ScannerInerface scanner = new ScannerInerface(context);
        scanner.open();
        //输出模式设置为广播模式
        scanner.setOutputMode(1);
        //接收action为android.intent.action.SCANRESULT的扫码广播
        IntentFilter filter = new IntentFilter("android.intent.action.SCANRESULT");
        context.registerReceiver(scanReceiver, filter);
    }

    @Override
    public void endScan(Context context) {
        context.unregisterReceiver(scanReceiver);
    }

    @Override
    public String getScanResult() {
        return scanResult;
    }

    /**
     * The Handler created in onReceive binds to the thread running the receiver, normally the main
     * thread, so the finish broadcast is sent there 1000 ms after the result is stored.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Becomes null if the broadcast carries no "value" extra, and getScanResult then
            // returns null.
            scanResult = intent.getStringExtra("value");
            // 一秒后再通知, 不阻塞界面
            new Handler().postDelayed(() -> sendScanFinishBroadcast(context), 1000);
        }
    };


    private void sendScanFinishBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ScanManager.BROADST_SCAN_FINISH);
        context.sendBroadcast(intent);
    }
}
