// Stand-in for the iData scanner SDK (no device here): keeps whether the scan head was opened and its output mode
// (1 = results as "android.intent.action.SCANRESULT" broadcasts) in static fields a run can read back.
package com.example.iscandemo;

import android.content.Context;

public class ScannerInerface {
    public static boolean opened;
    public static int outputMode;

    public ScannerInerface(Context context) {
    }

    public void open() {
        opened = true;
    }

    public void setOutputMode(int mode) {
        outputMode = mode;
    }
}
