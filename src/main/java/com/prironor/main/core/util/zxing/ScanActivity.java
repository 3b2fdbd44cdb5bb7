/*
 * Lets the user type a barcode instead of scanning one. The confirm button trims the input,
 * returns it in the SCAN_RESULT_DATA extra with RESULT_OK and closes the screen.
 */
package com.prironor.main.core.util.zxing;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.prironor.main.core.R;
import com.prironor.main.core.ui.BaseActivity;

/**
 * 扫码界面. 这里没有摄像头: 条码由输入框输入, 确定后以 SCAN_RESULT_DATA 返回给调用方
 */
public class ScanActivity extends BaseActivity {

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.core_activity_scan;
    }

    @Override
    protected void initView() {
        setToolbarTitle("扫一扫");
    }

    @Override
    protected void initEvent() {
        EditText codeEt = findViewById(R.id.core_scan_code_et);
        Button confirmBtn = findViewById(R.id.core_scan_confirm_btn);
        confirmBtn.setOnClickListener(v -> {
            Intent data = new Intent();
            // trim() removes leading and trailing whitespace. An empty field still returns
            // RESULT_OK with an empty string, so callers must check for a blank code.
            data.putExtra("SCAN_RESULT_DATA", codeEt.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
