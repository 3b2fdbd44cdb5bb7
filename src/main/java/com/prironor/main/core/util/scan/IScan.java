/*
 * Common contract each scanner model implements. It lets ScanInit forward activity lifecycle, key
 * events and scan start or stop to whichever model was chosen.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 各品牌扫描头的统一接口
 */
public interface IScan {

    void onCreate(Context context);

    void onResume(Context context);

    void onStart(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    boolean onKeyDown(int code, KeyEvent event);

    void startScanLine(Context context);

    void endScanLine(Context context);

    void startScan(Context context);

    void endScan(Context context);

    /**
     * Last barcode read; BroadcastScan returns "" before any scan.
     */
    String getScanResult();
}
