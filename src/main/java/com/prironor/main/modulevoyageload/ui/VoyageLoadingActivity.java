/*
 * Loading screen for one voyage, opened with the voyage row and an optional arrival outlet as
 * Intent extras. Barcodes come from the scanner receiver or the text field and go to
 * loadOrderBarNo, with isScan set to 1 or 0. Row buttons unload one order, show its barcodes, or
 * load the whole order, and the unload button sends every checked row that has loaded pieces.
 * Scanning runs between onResume and onPause, and each resume reloads the list.
 */
package com.prironor.main.modulevoyageload.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadingAdapter;
import com.prironor.main.modulevoyageload.contract.VoyageLoadingContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.prironor.main.modulevoyageload.presenter.VoyageLoadingPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车次装车: 扫描或录入运单条码装车, 选中卸车, 确认发车
 */
public class VoyageLoadingActivity extends BaseActivity<VoyageLoadingPresenter> implements VoyageLoadingContract.View {

    private VoyageLoadBean mVoyageLoad;
    private String mDiscPlaceName;
    private EditText mBarNoEt;
    private Button mLoadBtn;
    private CheckBox mSelectAllCbx;
    private Button mUnloadBtn;
    private Button mConfirmBtn;
    private VoyageLoadingAdapter mAdapter;
    private ScanManager mScanManager;

    /**
     * 扫描回调: 运单条码装车
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result is read from the scan manager rather than the Intent; only order barcodes
            // are loaded, flagged as scanned, and anything else just shows a toast.
            String scanResult = mScanManager.getScanResult();
            if (BarcodeType.barcodeType(scanResult) == BarcodeType.ORDER) {
                mPresenter.loadOrderBarNo(scanResult, 1);
            } else {
                ToastUtil.showToast("请扫描运单条码");
            }
        }
    };

    @Override
    protected void initPresenter() {
        // Extras are keyed by the full class names of VoyageLoadBean and SelectVoyageByConditions.
        // The voyage row is required, because initView and getVoyageId dereference it, while the
        // outlet can be absent.
        mVoyageLoad = (VoyageLoadBean) getIntent().getSerializableExtra(VoyageLoadBean.class.getName());
        mDiscPlaceName = getIntent().getStringExtra(SelectVoyageByConditions.class.getName());
        // One ScanManager is shared by the presenter and the receiver, and the receiver reads its
        // results from it.
        mScanManager = new ScanManager();
        mPresenter = new VoyageLoadingPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_loading;
    }

    @Override
    protected void initView() {
        setToolbarTitle(mVoyageLoad.getVoyageNo() + " " + mVoyageLoad.getDiscPlaceName());
        mBarNoEt = findViewById(R.id.voyageLoading_barNo_et);
        mLoadBtn = findViewById(R.id.voyageLoading_load_btn);
        mSelectAllCbx = findViewById(R.id.voyageLoading_selectAll_cbx);
        mUnloadBtn = findViewById(R.id.voyageLoading_unload_btn);
        mConfirmBtn = findViewById(R.id.voyageLoading_confirm_btn);
        RecyclerView goodsList = findViewById(R.id.voyageLoading_goodsList_rv);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoyageLoadingAdapter(goodsList);
        goodsList.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mLoadBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Typed entry is flagged 0; the field is cleared right after the request is sent,
            // whether or not it succeeds.
            mPresenter.loadOrderBarNo(mBarNoEt.getText().toString().trim(), 0);
            mBarNoEt.setText("");
        });
        mSelectAllCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking selects every row and unchecking clears them all; single row checkboxes
            // write to the bean through the child listener below.
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearAllSelect();
            }
        });
        mUnloadBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            List<String> orderNos = new ArrayList<>();
            for (VoyageLoadingItemBean item : mAdapter.getData()) {
                // Checked rows with nothing loaded on this voyage are skipped; if none remain, the
                // presenter toasts and sends nothing.
                if (item.isSelect() && item.getSelectQty() > 0) {
                    orderNos.add(item.getNo());
                }
            }
            mPresenter.unloadOrder(orderNos);
        });
        mConfirmBtn.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            mPresenter.confirmVoyage();
        });
        // Row buttons are told apart by view id; any other child id does nothing.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            String orderNo = mAdapter.getItem(position).getNo();
            int viewId = childView.getId();
            if (viewId == R.id.item_voyage_loading_unload_btn) {
                mPresenter.unloadOrder(Collections.singletonList(orderNo));
            } else if (viewId == R.id.item_voyage_loading_detail_btn) {
                mPresenter.getLoadOrderBarNo(orderNo);
            } else if (viewId == R.id.item_voyage_loading_manualConfirm_btn) {
                mPresenter.loadOrderNo(orderNo);
            }
        });
        // Stores the row checkbox state in the bean so the unload button can read it later.
        mAdapter.setOnItemChildCheckedChangeListener((parent, childView, position, isChecked) ->
                mAdapter.getItem(position).setSelect(isChecked));
    }

    @Override
    public String getVoyageId() {
        return mVoyageLoad.getVoyageId();
    }

    @Override
    public String getDiscPlaceName() {
        return mDiscPlaceName;
    }

    @Override
    public void showLoadingList(List<VoyageLoadingItemBean> loadingItems) {
        mAdapter.setData(loadingItems);
    }

    @Override
    public void showOrderBarNos(String orderNo, List<LoadOrderBarNoBean> orderBarNos) {
        // Builds one line per barcode, with the code and the status separated by two spaces; two
        // barcodes give two lines.
        StringBuilder barNos = new StringBuilder();
        for (LoadOrderBarNoBean barNo : orderBarNos) {
            barNos.append(barNo.getOrderBarNo()).append("  ").append(barNo.getStatusValue()).append('\n');
        }
        // The dialog is titled with the order number and has only an OK button with no listener,
        // which just closes it.
        new AlertDialog.Builder(this).setTitle(orderNo).setMessage(barNos).setPositiveButton("确定", null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts and the list reloads on each resume, so returning to the screen shows
        // fresh quantities.
        mPresenter.startScan();
        mPresenter.getLoadingList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scanning on pause, pairing with startScan in onResume.
        mPresenter.endScan();
    }
}
