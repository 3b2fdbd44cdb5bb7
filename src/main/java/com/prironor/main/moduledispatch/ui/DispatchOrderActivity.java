/*
 * Photo upload screen for one delivery. The choose button opens the picker for up to SELECT_MAX
 * images, and onActivityResult replaces mSelected with the picked paths. The upload button shows a
 * progress dialog, uploads the files through UploadUtil and passes the joined results to
 * DispatchOrderPresenter. The dialog is dismissed here when the upload returns nothing, or by the
 * presenter when its save response arrives.
 */
package com.prironor.main.moduledispatch.ui;

import android.content.Intent;
import android.widget.TextView;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.img.ImgChoice;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传派送照片: 选择照片, 上传后保存到派送明细
 */
public class DispatchOrderActivity extends BaseActivity<DispatchOrderPresenter> implements DispatchOrderContract.View {

    private static final int REQUEST_CODE_CHOOSE = 101;
    private static final int SELECT_MAX = 9;
    /**
     * Read in initPresenter from the launching Intent; it must be present, because the upload
     * callback reads its orderId and deliveryId.
     */
    private DispatchOrderBean mDispatchOrderBean;
    private final List<String> mSelected = new ArrayList<>();
    private TextView mPhotoTv;

    @Override
    protected void initPresenter() {
        mDispatchOrderBean = (DispatchOrderBean) getIntent().getSerializableExtra(DispatchOrderBean.class.getName());
        mPresenter = new DispatchOrderPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_order;
    }

    @Override
    protected void initView() {
        setToolbarTitle("上传照片");
        mPhotoTv = findViewById(R.id.dispatch_order_photo_tv);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.dispatch_order_choose_btn).setOnClickListener(v -> ImgChoice.choosePic(this, SELECT_MAX, REQUEST_CODE_CHOOSE));
        findViewById(R.id.dispatch_order_upload_btn).setOnClickListener(v -> {
            DialogUtil.createProgressDialog(this, "提示", "正在上传照片...");
            List<File> files = new ArrayList<>();
            for (String path : mSelected) {
                files.add(new File(path));
            }
            UploadUtil.postMultiFile(files, ids -> {
                // A null or empty result counts as failure: nothing is saved, and the dialog is
                // closed here instead of by the presenter.
                if (ids != null && ids.size() > 0) {
                    mPresenter.saveDeliveryPhoto(mDispatchOrderBean.getOrderId(), mDispatchOrderBean.getDeliveryId(), CommonUtil.list2String(ids));
                } else {
                    ToastUtil.showToast("照片上传失败，请重新上传！");
                    DialogUtil.dismissDialog();
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 101 and RESULT_OK are handled, so a cancelled pick
        // keeps the previous selection.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Cleared first so that a new pick replaces the earlier one instead of adding to it;
            // picking 3 photos and then 2 leaves 2.
            mSelected.clear();
            mSelected.addAll(Matisse.obtainPathResult(data));
            mPhotoTv.setText("已选择 " + mSelected.size() + " 张照片");
        }
    }
}
