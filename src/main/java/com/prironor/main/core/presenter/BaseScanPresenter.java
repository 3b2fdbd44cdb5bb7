/*
 * Pairs a ScanManager with a receiver for the scan-finish broadcast. startScan and endScan must be
 * called in pairs, because each one registers or unregisters the same receiver.
 */
package com.prironor.main.core.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.scan.ScanManager;

/**
 * 带硬件扫描的Presenter: startScan 打开扫描头并监听扫描完成广播, endScan 关闭
 */
public class BaseScanPresenter<V extends IBaseView> extends BasePresenter<V> {

    private final Context mScanContext;
    private final ScanManager mScanManager;
    private final BroadcastReceiver mScanReceiver;

    public BaseScanPresenter(Context context, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        mScanContext = context;
        mScanManager = scanManager;
        mScanReceiver = scanReceiver;
    }

    public void startScan() {
        // The receiver is registered before the scanner starts, so a result broadcast sent at once
        // is not missed.
        mScanContext.registerReceiver(mScanReceiver, new IntentFilter(ScanManager.BROADST_SCAN_FINISH));
        mScanManager.startScan(mScanContext);
    }

    public void endScan() {
        // Calling this without an earlier startScan throws, because Android rejects unregistering
        // a receiver that is not registered.
        mScanContext.unregisterReceiver(mScanReceiver);
        mScanManager.endScan(mScanContext);
    }
}
