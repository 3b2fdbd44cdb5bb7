package com.prironor.main.moduledispatch.dispatchrefuse;

import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.StringUtils;
import com.prironor.main.core.util.log.ToastUtil;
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
        findViewById(R.id.dispatch_refuse_confirm_btn).setOnClickListener(v -> {
            String reason = mReasonEdit.getText().toString().trim();
            if (StringUtils.isEmpty(reason)) {
                ToastUtil.showToast("请输入拒签原因");
                return;
            }
            mPresenter.refuseSignin(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("deliveryId"), reason);
        });
    }

    @Override
    public void afterRefuse() {
        setResult(RESULT_OK);
        finish();
    }
}
