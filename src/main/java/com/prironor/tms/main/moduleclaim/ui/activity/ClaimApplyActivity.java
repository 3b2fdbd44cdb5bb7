/*
 * Android screen for filing a new claim against a shipping order, or editing an existing one. The
 * order number comes from typing (looked up when the field loses focus) or from a scan, and the
 * presenter answers through setViewOrderBean, showClaimTypeSpn and setViewClaimOrder. Picked
 * photos are compressed with Luban and uploaded, and the returned ids collect in mUploadedFileId.
 * On confirm, the presenter pulls the whole form back through claimApplyParam. setViewClaimOrder
 * relies on showClaimTypeSpn having run first, because it reads the list and tag adapter that
 * method sets.
 */
package com.prironor.tms.main.moduleclaim.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.Config;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.StringUtils;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.file.FileOpenUtil;
import com.prironor.main.core.util.img.ImgChoice;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.OrderStatus;
import com.prironor.main.modulebase.transferexception.FullyGridLayoutManager;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.tms.main.moduleclaim.R;
import com.prironor.tms.main.moduleclaim.adapter.ClaimOrderPicAdapter;
import com.prironor.tms.main.moduleclaim.contract.ClaimApplyContract;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;
import com.prironor.tms.main.moduleclaim.presenter.ClaimApplyPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import top.zibin.luban.Luban;

/**
 * Registered with ARouter under this path, so navigating by that string opens this apply screen.
 */
@Route(path = "/claim/ClaimOrderListActivity")
public class ClaimApplyActivity extends BaseActivity<ClaimApplyPresenter>
        implements ClaimApplyContract.View {

    private EditText mOrderNoEt;
    private ImageView mScanIv;
    private TextView mShipperTv;
    private TextView mItemDescTv;
    private TextView mShipperMobileTv;
    private TextView mItemPkgTv;
    private TextView mConsigneeTv;
    private TextView mConsigneeMobileTv;
    private TextView mAmountBxfTv;
    private TagFlowLayout mClaimTypeTag;
    private EditText mErrorQtyEt;
    private EditText mApplyAmountEt;
    private NiceSpinner mLockOrderSpn;
    private EditText mApplyPicEt;
    private EditText mApplyMobileEt;
    private EditText mApplyIdCardEt;
    private EditText mClaimReasonEt;
    private RecyclerView mPhotoRcv;
    private Button mApplyConfirmBtn;

    /**
     * Kept in the same order as the tags shown, so a tag position indexes straight into this list.
     */
    private List<DictionaryBean> mClaimTypeDictionaryList;
    //订单id
    private String mOrderId;
    //理赔类型
    private String mClaimTypeCode;
    /**
     * Local paths of photos whose upload returned ids; the grid shows them, and a tapped grid
     * position indexes this list.
     */
    private List<String> mFilePaths;
    /**
     * Server ids to send as the image address, from new uploads and from an edited claim's
     * existing images alike.
     */
    private List<String> mUploadedFileId;
    /**
     * Paths from the most recent picker result, read again inside the upload callback.
     */
    private List<String> mSelected;
    /**
     * Cap on attached photos; both the picker limit and the trim in claimApplyParam derive from
     * it.
     */
    private final int SELECT_MAX = 9;
    private TagAdapter<DictionaryBean> mTagAdapter;
    /**
     * Claim id from the launch extras; it stays null for a new claim and is sent as the claim id
     * either way.
     */
    private String mClaimIdIntent;

    /**
     * Request code for the photo picker; the scanner uses 1001, and onActivityResult tells them
     * apart by these values.
     */
    private int REQUEST_CODE_CHOOSE = 101;
    private GridImageAdapter mGridImageAdapter;

    @Override
    protected void initPresenter() {
        // Both lists start empty, and later steps append to them rather than recreate them.
        mUploadedFileId = new ArrayList<>();
        mFilePaths = new ArrayList<>();
        mPresenter = new ClaimApplyPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.claim_activity_claim_apply;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("理赔申请");
        mOrderNoEt = findViewById(R.id.claimApply_orderNo_et);
        mScanIv = findViewById(R.id.claimApply_scan_iv);
        mShipperTv = findViewById(R.id.claimApply_shipper_tv);
        mItemDescTv = findViewById(R.id.claimApply_itemDesc_tv);
        mShipperMobileTv = findViewById(R.id.claimApply_shipperMobile_tv);
        mItemPkgTv = findViewById(R.id.claimApply_itemPkg_tv);
        mConsigneeTv = findViewById(R.id.claimApply_consignee_tv);
        mConsigneeMobileTv = findViewById(R.id.claimApply_consigneeMobile_tv);
        mAmountBxfTv = findViewById(R.id.claimApply_amountBxf_tv);
        mClaimTypeTag = findViewById(R.id.claimApply_claimType_tag);
        mErrorQtyEt = findViewById(R.id.claimApply_errorQty_et);
        mApplyAmountEt = findViewById(R.id.claimApply_applyAmount_et);
        mLockOrderSpn = findViewById(R.id.claimApply_lockOrder_spn);
        mApplyPicEt = findViewById(R.id.claimApply_applyPic_et);
        mApplyMobileEt = findViewById(R.id.claimApply_applyMobile_et);
        mApplyIdCardEt = findViewById(R.id.claimApply_applyIdCard_et);
        mClaimReasonEt = findViewById(R.id.claimApply_applyReason_et);
        mPhotoRcv = findViewById(R.id.claimApply_photo_rcv);
        mApplyConfirmBtn = findViewById(R.id.claimApply_applyConfirm_btn);
        // Four photo thumbnails per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mPhotoRcv.setLayoutManager(manager);
        // The add-photo callback passes SELECT_MAX minus the adapter's getSize() as the picker
        // limit, so with getSize() at 3 the picker is asked for at most 6.
        mGridImageAdapter = new GridImageAdapter(this, () -> ImgChoice.choosePic(this, SELECT_MAX - mGridImageAdapter.getSize(), REQUEST_CODE_CHOOSE));
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            // The guard skips opening when no local photo has been attached yet; otherwise the
            // tapped position picks the matching path.
            if (mFilePaths.size() > 0) {
                String path = mFilePaths.get(position);
                FileOpenUtil.openFile(this, new File(path));
            }
        });
        mGridImageAdapter.setSelectMax(SELECT_MAX);
        mPhotoRcv.setAdapter(mGridImageAdapter);

        // Claim types are requested first, and showClaimTypeSpn receives them.
        mPresenter.getClaimType();

        // Extras are keyed by class names; the claim id and order number are read under the
        // ClaimOrderBean and OrderStatus keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String pressionStatus = bundle.getString(MenuPressionStatus.class.getName());
            mClaimIdIntent = bundle.getString(ClaimOrderBean.class.getName());
            String orderNo = bundle.getString(OrderStatus.class.getName());
            // The title switches to the edit wording whenever any extras are present; only the
            // update status below also locks the order number and loads data.
            setToolbarTitle("修改理赔申请");
            if (pressionStatus != null && pressionStatus.equals(MenuPressionStatus.CLAIM_UPDATE.toString())) {
                mOrderNoEt.setEnabled(false);//如果是修改，则禁用修改运单
                // Both requests go out together, and their results land in setViewClaimOrder and
                // setViewOrderBean.
                mPresenter.selectClaimOrder(mClaimIdIntent);
                mPresenter.selectOrder(orderNo);
            }
        }

    }

    @Override
    protected void initEvent() {
        RxPermissions permissions = new RxPermissions(this);
        // The order is looked up only when focus leaves the field, not on every keystroke.
        mOrderNoEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //失去焦点
                mPresenter.selectOrder(mOrderNoEt.getText().toString());
            }
        });

        // The presenter gathers the form itself by calling claimApplyParam.
        mApplyConfirmBtn.setOnClickListener(v -> mPresenter.claimApply());
        mScanIv.setOnClickListener(v -> {
            // Repeated taps in quick succession are ignored, so only one permission request and
            // scanner launch happen.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // The permission subscription goes into the base class's compositeDisposable.
            compositeDisposable.add(permissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent intent = new Intent(getContext(), ScanActivity.class);
                            // 1001 must match the scan branch in onActivityResult.
                            startActivityForResult(intent, 1001);
                        } else {
                            ToastUtil.showToast("未授权");
                        }
                    }));

        });

        //点击跳转到拨号
        mShipperMobileTv.setOnClickListener(v -> {
            // Dialing needs CALL_PHONE; on refusal only a toast is shown.
            compositeDisposable.add(permissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            //拨打电话
                            CommonUtil.callPhoneNumber(this, mShipperMobileTv.getText().toString());
                        } else {
                            ToastUtil.showToast("未授权");
                        }
                    }));

        });
        // Same flow as the shipper number, using the consignee's shown number.
        mConsigneeMobileTv.setOnClickListener(v -> {
            compositeDisposable.add(permissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            //拨打电话
                            CommonUtil.callPhoneNumber(this, mConsigneeMobileTv.getText().toString());
                        } else {
                            ToastUtil.showToast("未授权");
                        }
                    }));
        });
    }

    @Override
    public ClaimApplyParam claimApplyParam() {
        // Every field is read fresh from the views at submit time, except the order id, claim type
        // code and uploaded ids, which earlier callbacks stored.
        ClaimApplyParam claimApplyParam = new ClaimApplyParam();
        claimApplyParam.setClaimId(mClaimIdIntent);
        claimApplyParam.setOrderId(mOrderId);
        claimApplyParam.setOrderNo(mOrderNoEt.getText().toString());
        claimApplyParam.setClaimType(mClaimTypeCode);
        claimApplyParam.setAbnormalQty(CommonUtil.judgmentCostValue(mErrorQtyEt.getText().toString()));
        claimApplyParam.setApplyAmount(mApplyAmountEt.getText().toString());
        // The spinner text "是" maps to "1" and anything else to "0"; setViewClaimOrder applies the
        // reverse mapping.
        claimApplyParam.setIsLocked(String.valueOf(mLockOrderSpn.getSelectedItem()).equals("是") ? "1" : "0");
        claimApplyParam.setApplyPic(mApplyPicEt.getText().toString());
        claimApplyParam.setApplyMobile(mApplyMobileEt.getText().toString());
        claimApplyParam.setApplyIdcard(mApplyIdCardEt.getText().toString());
        claimApplyParam.setClaimReason(mClaimReasonEt.getText().toString());
        // Ids beyond the cap are dropped from the end; with 11 ids and a cap of 9, the first 9 are
        // kept.
        if (mUploadedFileId.size() > mGridImageAdapter.getSelectMax()) {
            mUploadedFileId = mUploadedFileId.subList(0, mGridImageAdapter.getSelectMax());
        }
        claimApplyParam.setApplyImgAddr(CommonUtil.list2String(mUploadedFileId));
        return claimApplyParam;
    }

    @Override
    public void showClaimTypeSpn(List<DictionaryBean> claimTypeList) {
        // Stored so setViewClaimOrder can find the tag position for a saved claim type code.
        mClaimTypeDictionaryList = claimTypeList;
        mTagAdapter = new TagAdapter<DictionaryBean>(claimTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, DictionaryBean dictionaryBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.core_tv, mClaimTypeTag, false);
                tv.setText(dictionaryBean.getDictionaryName());
                return tv;
            }

            // A selected tag turns its text white; the selection background is handled by the
            // layout.
            @Override
            public void onSelected(int position, View view) {
                ((TextView) view).setTextColor(Color.WHITE);
                super.onSelected(position, view);
            }

            // An unselected tag goes back to the light gray text color.
            @Override
            public void unSelected(int position, View view) {
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.base_character_color_lightGray));
                super.unSelected(position, view);
            }
        };
        mClaimTypeTag.setAdapter(mTagAdapter);

        // A click only records the code at that position; nothing here clears mClaimTypeCode.
        mClaimTypeTag.setOnTagClickListener((view, position, parent) -> {
            mClaimTypeCode = claimTypeList.get(position).getDictionaryCode();
            return true;
        });
    }

    @Override
    public void setViewOrderBean(OrderPrintBean orderBean) {
        // The order id is kept for submission, and the rest only fills display fields.
        mOrderId = orderBean.getOrderId();
        mShipperTv.setText(orderBean.getShipper());
        mItemDescTv.setText(orderBean.getItemDesc());
        mShipperMobileTv.setText(orderBean.getShipperMobile());
        mItemPkgTv.setText(orderBean.getItemPkgValue());
        mConsigneeTv.setText(orderBean.getConsignee());
        mConsigneeMobileTv.setText(orderBean.getConsigneeMobile());
        // The amount is shown via String.valueOf rather than formatted.
        mAmountBxfTv.setText(String.valueOf(orderBean.getAmountBxf()));
    }

    @Override
    public void setViewClaimOrder(ClaimOrderBean claimOrderBean) {
        mOrderNoEt.setText(claimOrderBean.getOrderNo());
        // The code is set directly, so it is submitted even if no tag below matches it.
        mClaimTypeCode = claimOrderBean.getClaimType();
        // The first dictionary entry with an equal code is marked selected, and the loop stops
        // there.
        for (int i = 0; i < mClaimTypeDictionaryList.size(); i++) {
            if (claimOrderBean.getClaimType().equals(mClaimTypeDictionaryList.get(i).getDictionaryCode())) {
                mTagAdapter.setSelectedList(i);
                break;
            }
        }
        mErrorQtyEt.setText(claimOrderBean.getAbnormalQty());
        mApplyAmountEt.setText(String.valueOf(claimOrderBean.getApplyAmount()));
        // setTextInternal shows the label on the spinner from the stored "1" or other flag.
        mLockOrderSpn.setTextInternal(claimOrderBean.getIsLocked().equals("1") ? "是" : "否");
        mApplyPicEt.setText(claimOrderBean.getApplyPic());
        mApplyMobileEt.setText(claimOrderBean.getApplyMobile());
        mApplyIdCardEt.setText(claimOrderBean.getApplyIdcard());
        mClaimReasonEt.setText(claimOrderBean.getClaimReason());

        //图片组
        if (!StringUtils.isEmpty(claimOrderBean.getApplyImgAddr())) {
            // For a claim with saved images, the picker grid is replaced by a read-only preview
            // grid with its own four-column layout manager.
            mPhotoRcv.setLayoutManager(new GridLayoutManager(this, 4));
            ClaimOrderPicAdapter adapter = new ClaimOrderPicAdapter(mPhotoRcv);
            String imgAddr = claimOrderBean.getApplyImgAddr();
            // The stored address is split on commas. Each id is kept for display, re-added to
            // mUploadedFileId so resubmitting keeps it, and prefixed with Config.baseIp to form a
            // preview URL.
            String[] split = imgAddr.split(",");
            List<String> data = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            for (String s : split) {
                data.add(s);
                mUploadedFileId.add(s);
                urls.add(Config.baseIp + s);
            }
            adapter.setData(data);//设置预览的数据源
            mPhotoRcv.setAdapter(adapter);
            adapter.setOnRVItemClickListener((parent, view, position) -> {
                // The preview opens at the tapped position with every image URL, so the user can
                // page through all of them.
                ARouter.getInstance().build("/base/PreviewPhotoActivity")
                        .withString("currentPosition", String.valueOf(position))
                        .withStringArrayList("urls", urls)
                        .navigation();
            });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker branch; a cancelled pick or null data does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //图片选择结果回调
            if (data != null) {
                mSelected = Matisse.obtainPathResult(data);
                //压缩后上传到服务器
                Flowable
                        .just(mSelected)
                        .observeOn(Schedulers.io())
                        .map(list -> Luban.with(getContext()).setTargetDir(FileOpenUtil.getLubanPath()).load(list).get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            Log.e("Luban", throwable.getMessage());
                            ToastUtil.showToast("图片压缩失败，请重新选择");
                        })
                        .onErrorResumeNext(Flowable.empty())
                        .subscribe(files -> {
                            // The returned ids are appended before the empty check, and local
                            // paths are added and the grid refreshed only when at least one id
                            // came back.
                            UploadUtil.postMultiFile(files, list -> {
                                if (list != null) {
                                    if (list.size() > 0) {
                                        mUploadedFileId.addAll(list);
                                    }
                                }
                                // Logs every id collected so far, not only the new ones.
                                for (String s : mUploadedFileId) {
                                    LogUtils.i("---s:" + s);
                                }
                                // Photos whose upload gave no ids are not attached.
                                if (list == null || list.size() == 0) {
                                    ToastUtil.showToast("图片上传失败，请重新选择");
                                    return;
                                }
                                // Adds the whole selection, even if fewer ids came back than
                                // photos were picked.
                                mFilePaths.addAll(mSelected);
                                mGridImageAdapter.setList(mFilePaths);
                            });
                        });
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Scan branch; extras carry the text under "SCAN_RESULT_DATA".
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            //扫码返回
            String result = bundle.getString("SCAN_RESULT_DATA");
            if (!StringUtils.isEmpty(result)) {
                //扫码完成，开始校验
                mOrderNoEt.setText(result.trim());
                mPresenter.selectOrder(mOrderNoEt.getText().toString());
            }
        }
    }

    @Override
    public void finishThis() {
        super.finishThis();
        // RESULT_OK tells the launching screen the claim went through before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the adapters and Luban use as their context.
        return this;
    }
}
