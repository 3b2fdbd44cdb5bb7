/*
 * Hosts the signature pad and, on confirm, renders the drawing to a bitmap, stores it through
 * SignatureBitmapUtil and finishes with RESULT_OK. A failed save shows a toast and keeps the
 * screen open, so the user can confirm again without redrawing.
 */
package com.prironor.tms.main.libsignature;

import android.content.Intent;

import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.core.util.SignatureBitmapUtil;
import com.prironor.main.core.util.log.ToastUtil;

import java.io.IOException;

/**
 * 签名: 确认后签名图片存入 SignatureBitmapUtil, 调用方传入的参数原样带回
 */
public class SignatureActivity extends BaseActivity<BasePresenter<IBaseView>> {

    private SignatureView mSignatureView;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int initLayout() {
        return R.layout.signature_activity;
    }

    @Override
    protected void initView() {
        setToolbarTitle("签名");
        mSignatureView = findViewById(R.id.signature_view);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.signature_confirm_btn).setOnClickListener(v -> {
            try {
                SignatureBitmapUtil.saveSignatureBitmap(mSignatureView.getBitmap());
            } catch (IOException e) {
                ToastUtil.showToast("签名保存失败");
                return;
            }
            // This is reached only when the save did not throw, so RESULT_OK always follows a
            // completed save. The extras of getIntent() are copied unchanged into the result.
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        });
    }
}
