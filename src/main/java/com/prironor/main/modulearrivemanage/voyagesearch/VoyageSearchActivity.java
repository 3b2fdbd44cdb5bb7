/*
 * Looks up voyages by a scanned code and confirms arrival for one or more of them. A code from the
 * camera scanner (through onActivityResult) or from the broadcast scanner is stored in mTruckNo
 * and passed to the presenter's getVoyageByTruckNo, and the matches arrive in setVoyageData, which
 * replaces the list. Confirmation goes to arriveVoyageConfirm, either with the checked rows or
 * with a single row taken from its own button. afterVoyageConfirm then opens signing with that
 * list. The toolbar shortcut appears only for users who hold a permission code, and this screen
 * has no paging.
 */
package com.prironor.main.modulearrivemanage.voyagesearch;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildCheckedChangeListener;
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.StringUtils;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.adapter.ArriveVoyageListAdapter;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.ui.ArriveSignActivity;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到货销单-车次列表-强制卸货-车次搜索页面
 */
@Route(path = "/arriveVoyage/VoyageSearchActivity")
public class VoyageSearchActivity extends BaseActivity<VoyageSearchPresenter> implements VoyageSearchContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private Button mUnLoadingBtn;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private EditText mVoyageNoEt;
    private ImageView mScanIv;
    /**
     * A reusable single-item list that carries only the row whose confirm button was tapped.
     */
    private List<ArriveVoyageBean> mArriveVoyageBeans;
    /**
     * The last scanned code; pull-to-refresh repeats the lookup with it.
     */
    private String mTruckNo;
    /**
     * Set in initPresenter and read in initView, so initPresenter has to run first for the toolbar
     * option to be shown or hidden correctly.
     */
    private boolean isVisibleBtn;
    private int isScan = 0;
    private ScanManager mScanManager;

    /**
     * Empties the code box before the new scan text is written into it.
     */
    private void clearNoEt() {
        mVoyageNoEt.setText("");
    }

    @Override
    protected void initPresenter() {
        //权限
        isVisibleBtn = new PermissionAccess(this).hasPermissionByCode(MenuPressionStatus.ARRIVE_FORCE_ARRIVIAL_SCAN.toString());
        mArriveVoyageBeans = new ArrayList<>();
        mScanManager = new ScanManager();
        mPresenter = new VoyageSearchPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_voyage_search;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("车标扫描入库");
        if (isVisibleBtn) {
            mToolbarOptionTv.setVisibility(View.VISIBLE);
            setToolbarOptionTv("入库扫描");
        } else {
            mToolbarOptionTv.setVisibility(View.GONE);
        }

        mVoyageNoEt = findViewById(R.id.arriveVoyage_voyageNo_edit);
        mScanIv = findViewById(R.id.arriveVoyage_voyageNo_scan_iv);
        mUnLoadingBtn = findViewById(R.id.arriveVoyage_voyageNo_unLoading_btn);
        mRecyclerView = findViewById(R.id.voyage_search_recyclerView);
        mRefreshLayout = findViewById(R.id.voyage_search_refreshLayout);
        //初始化acapter
        mAdapter = new ArriveVoyageListAdapter(mRecyclerView);
        // Shows the row checkboxes so that several voyages can be selected for one confirmation.
        mAdapter.setCbxVisible(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setDelegate(this);
        // 刷新控件
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
    }

    @Override
    protected void initEvent() {
        mToolbarOptionTv.setOnClickListener(view -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            startActivity(new Intent(getContext(), ArriveSignActivity.class));
        });

        mUnLoadingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one checked row; otherwise only a toast is shown.
                if (mAdapter.getSelectedItemCount() <= 0) {
                    ToastUtil.showToast("请选择要卸车的车次");
                } else {
                    mPresenter.arriveVoyageConfirm(getSelectVoyageList());
                }
            }
        });

        //扫描车标
        mScanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                //申请权限
                RxPermissions rxPermissions = new RxPermissions(VoyageSearchActivity.this);
                // A camera grant opens ScanActivity with request code 1001, and the scanned code
                // comes back in onActivityResult.
                compositeDisposable.add(rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                //照相机应用程序
                                Intent intent = new Intent(VoyageSearchActivity.this.getContext(), ScanActivity.class);
                                VoyageSearchActivity.this.startActivityForResult(intent, 1001);
                            } else {
                                ToastUtil.showToast("未授权");
                            }
                        }));

            }
        });
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                int childId = childView.getId();
                // The single-row list is rebuilt on every child click, before the id is checked,
                // so it always holds only the last tapped row.
                mArriveVoyageBeans.clear();
                ArriveVoyageBean arriveVoyageBean = mAdapter.getItem(position);
                mArriveVoyageBeans.add(arriveVoyageBean);
                if (childId == R.id.item_arrive_voyage_list_arriveConfirm_btn) {
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    // Sends only that row, whatever the checkbox selection is.
                    mPresenter.arriveVoyageConfirm(mArriveVoyageBeans);
                }
            }
        });
        mAdapter.setOnItemChildCheckedChangeListener(new BGAOnItemChildCheckedChangeListener() {
            @Override
            public void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked) {
                // Each checkbox toggle flips the adapter's selection for that position, and
                // getSelectVoyageList reads that selection.
                mAdapter.switchSelectedState(position);
            }
        });
    }

    @Override
    public List<ArriveVoyageBean> getSelectVoyageList() {
        return mAdapter.getSelectedItemList();
    }

    @Override
    public void setVoyageData(List<ArriveVoyageBean> voyageBeans) {
        //设置数据
        mAdapter.setData(voyageBeans);
        // Results always replace the list and close the refresh header, so a new scan drops the
        // earlier matches.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void afterVoyageConfirm(List<ArriveVoyageBean> voyageBeans) {
        Intent intentUnload = new Intent(VoyageSearchActivity.this.getContext(), ArriveSignActivity.class);
        Bundle bundle = new Bundle();
        // The whole list is stored under the key that the list screen uses for a single bean. The
        // cast works only if the list passed in is Serializable.
        bundle.putSerializable(ArriveVoyageBean.class.getName(), (Serializable) voyageBeans);
        intentUnload.putExtras(bundle);
        VoyageSearchActivity.this.startActivity(intentUnload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击扫描后，接收返回的数据
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String mScanResult = bundle.getString("SCAN_RESULT_DATA");
                if (!StringUtils.isEmpty(mScanResult)) {
                    mTruckNo = mScanResult;
                    mVoyageNoEt.setText(mTruckNo);
                    mPresenter.getVoyageByTruckNo(mTruckNo);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    /**
     * 扫描广播
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fast-click guard also drops scan broadcasts that arrive too close together.
            if (ViewUtil.isFastClick()) {
                return;
            }
            clearNoEt();
            //获取扫描结果
            String scanResult = mScanManager.getScanResult();
            mVoyageNoEt.setText(scanResult);
            mTruckNo = scanResult;
            switch (BarcodeType.barcodeType(mScanManager.getScanResult())) {
                // All four recognised code types run the same lookup; any other type only shows
                // the "unrecognised barcode" toast.
                case BarcodeType.ORDER:
                case BarcodeType.PACKAGE:
                case BarcodeType.TRANSPORT_NO:
                case BarcodeType.TRUCK:
                    //查询数据
                    mPresenter.getVoyageByTruckNo(mTruckNo);
                    break;
                default:
                    ToastUtil.showToast("系统无法识别条码号");
                    break;
            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is cleared before the lookup runs, and with no stored code the header closes
        // and the user is asked to scan.
        mAdapter.clear();
        if (StringUtils.isEmpty(mTruckNo)) {
            mRefreshLayout.endRefreshing();
            ToastUtil.showToast("车辆编号为空，请扫描车标!");
        } else {
            mPresenter.getVoyageByTruckNo(mTruckNo);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more, because lookups return every match at once.
        return false;
    }

    ArriveVoyageListAdapter mAdapter;
}
