/*
 * Refusal screen: the confirm button passes the typed reason, together with orderId and deliveryId
 * from the launching Intent, to DispatchRefusePresenter, which closes the screen when a response
 * arrives.
 */
package com.prironor.main.moduledispatch.dispatchrefuse;

import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.moduledispatch.R;

/**
 * 拒签: 填写拒签原因后提交
 */
public class DispatchRefuseActivity extends BaseActivity<DispatchRefusePresenter> implements DispatchRefuseContract.View {

    private EditText mReasonEdit;

    @Override
    protected void initPresenter() {
        mPresenter = new DispatchRefusePresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_refuse;
    }

    @Override
    protected void initView() {
        setToolbarTitle("拒签");
        mReasonEdit = findViewById(R.id.dispatch_refuse_reason_et);
    }

    @Override
    protected void initEvent() {
        // The extras and the text are read on each click, so the reason sent is whatever the field
        // holds at that moment; initView must have set mReasonEdit first.
        findViewById(R.id.dispatch_refuse_confirm_btn).setOnClickListener(v -> mPresenter.refuseSignin(
                getIntent().getStringExtra("orderId"), getIntent().getStringExtra("deliveryId"), mReasonEdit.getText().toString()));
    }
}
