/*
 * Picks one scanner implementation at construction from Build.BRAND and then the device model, and
 * wraps it in ScanInit. Scan start and stop, scan-line, key and destroy calls are forwarded to it.
 * Implementations announce a finished scan with the BROADST_SCAN_FINISH action defined here, after
 * which callers read getScanResult. When no branch matches, every method becomes a no-op: results
 * read as an empty string and keys are not consumed.
 */
package com.prironor.main.core.util.scan;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.prironor.main.core.util.MobileUtil;

/**
 * 扫描管理器
 */
public class ScanManager {
    /**
     * Action sent by DdaScan and IDataScan after storing a result; a listener must register for
     * this exact string to learn that a result is ready.
     */
    public static final String BROADST_SCAN_FINISH = "com.prironor.tms.main.main.BROADST_SCAN_FINISH";
    /**
     * Stays null for an unlisted brand, or for a Newland device whose model matches no case.
     */
    private ScanInit mScanInit;

    public ScanManager() {
        Log.e("BRAN:", Build.BRAND);
        // String switches compare case-sensitively. That is why both "Newland" and "NEWLAND" are
        // listed, and why on "qcom" the model "I6200A" goes to UbxScan while "i6200A" goes to
        // DdaScan.
        switch (Build.BRAND) {
            case "SUPOIN":
                // Every SUPOIN model, listed or not, ends up with XbScan.
                switch (MobileUtil.getMobileModel()) {
                    case "PDA":
                    case "SHT30":
                    case "SHT36":
                        mScanInit = new ScanInit(new XbScan());
                        break;
                    default:
                        mScanInit = new ScanInit(new XbScan());
                        break;
                }
                break;
            case "qcom":
                switch (MobileUtil.getMobileModel()) {
                    case "Android Handheld Terminal":
                        mScanInit = new ScanInit(new UbxAndroidScan());
                        break;
                    case "I6200A":
                        mScanInit = new ScanInit(new UbxScan());
                        break;
                    case "i6200S":
                    case "i6200A":
                    case "CRUISE":
                        mScanInit = new ScanInit(new DdaScan());
                        break;
                    default:
                        mScanInit = new ScanInit(new UbxScan());
                        break;
                }
                break;
            case "Newland":
            case "NEWLAND":
                // With no default here, a Newland model outside these ten names leaves mScanInit
                // null.
                switch (MobileUtil.getMobileModel()) {
                    case "MT65":
                    case "NLS-MT66":
                    case "NLS-MT65":
                        mScanInit = new ScanInit(new XdlMT66Scan());
                        break;
                    case "NLS-MT60E":
                        mScanInit = new ScanInit(new XdlMT60EScan());
                        break;
                    case "NLS-MT60":
                    case "n5":
                    case "thimfone":
                    case "simphone":
                        mScanInit = new ScanInit(new XdlScan());
                        break;
                    case "N5":
                        mScanInit = new ScanInit(new XdlN5Scan());
                        break;
                    case "N5S":
                        mScanInit = new ScanInit(new N5SScan());
                        break;
                }
                break;
            case "JB":
                mScanInit = new ScanInit(new HtScan());
                break;
            case "alps":
                switch (MobileUtil.getMobileModel()) {
                    case "Android TD":
                    case "Android":
                    case "Alps Android":
                    case "simphone":
                        mScanInit = new ScanInit(new IDataScan());
                        break;
                    default:
                        mScanInit = new ScanInit(new IDataScan());
                }
                break;
            // Brand "Android" picks IData95W whatever the model.
            case "Android":
                mScanInit = new ScanInit(new IData95W());
                break;
            case "AUTOID":
                switch (MobileUtil.getMobileModel()) {
                    case "PDT-90P":
                    case "PDT-900":
                    case "PDT-90F":
                    case "msm8610":
                        mScanInit = new ScanInit(new DdaScan());
                        break;
                    default:
                        mScanInit = new ScanInit(new DdaScan());
                }
                break;
        }

    }

    /**
     * Does nothing when no implementation was chosen; DdaScan and IDataScan register a receiver
     * here that endScan must later remove on the same Context.
     */
    public void startScan(Context context) {
        if (mScanInit != null) {
            mScanInit.startScan(context);
        }
    }

    public void endScan(Context context) {
        if (mScanInit != null) {
            mScanInit.endScan(context);
        }
    }

    /**
     * Calls the wrapped getScanResult twice, once for the log and once for the return value.
     */
    public String getScanResult() {
        if (mScanInit != null) {
            Log.i("扫描结果", "---:" + mScanInit.getScanResult());
            return mScanInit.getScanResult();
        }
        return "";
    }

    public void startScanLine(Context context) {
        if (mScanInit != null) {
            mScanInit.startScanLine(context);
        }
    }

    public void endScanLine(Context context) {
        if (mScanInit != null) {
            mScanInit.endScanLine(context);
        }
    }

    public void onDestroy(Context context) {
        if (mScanInit != null) {
            mScanInit.onDestroy(context);
        }
    }

    /**
     * Returns whatever the implementation reports; DdaScan and IDataScan always return false, so
     * with them no key is consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mScanInit != null) {
            return mScanInit.onKeyDown(keyCode, event);
        }
        return false;
    }
}
