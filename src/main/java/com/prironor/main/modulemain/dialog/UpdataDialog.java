/*
 * New-version prompt built from the values passed to the constructor. onCreate fills in the
 * version line and the notes, then wires the two buttons to the listener. The listener must be
 * non-null, because both buttons call it without a check. In forced mode, cancelling is removed
 * twice over: the cancel button is hidden, and back-press or outside-touch dismissal is disabled.
 */
package com.prironor.main.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prironor.main.modulemain.R;

/**
 * 新版本提示: 版本号、更新说明, 取消 / 立即更新
 */
public class UpdataDialog extends Dialog {

    public interface OnCloseListener {
        /**
         * @param confirm true: 点了立即更新
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String mContent;
    private final String mVersionCode;
    private final boolean mIsForce;
    private final OnCloseListener mListener;

    /**
     * @param isForce 强制更新: 不能取消
     */
    public UpdataDialog(Context context, int themeResId, String content, String versionCode, boolean isForce, OnCloseListener listener) {
        super(context, themeResId);
        mContent = content;
        mVersionCode = versionCode;
        mIsForce = isForce;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_updata);
        // With setCancelable(false), neither the back key nor a touch outside can close a forced
        // dialog.
        setCancelable(!mIsForce);
        ((TextView) findViewById(R.id.updata_version_tv)).setText(getContext().getString(R.string.main_updata_version, mVersionCode));
        ((TextView) findViewById(R.id.updata_content_tv)).setText(mContent);
        View cancel = findViewById(R.id.updata_cancel_btn);
        cancel.setVisibility(mIsForce ? View.GONE : View.VISIBLE);
        // Cancel closes the dialog first and then reports false.
        cancel.setOnClickListener(v -> {
            dismiss();
            mListener.onClick(this, false);
        });
        // Confirm does not dismiss, so the dialog stays shown unless the listener closes it.
        findViewById(R.id.updata_confirm_btn).setOnClickListener(v -> mListener.onClick(this, true));
    }
}
