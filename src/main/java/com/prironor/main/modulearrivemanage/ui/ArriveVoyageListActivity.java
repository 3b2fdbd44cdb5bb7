/*
 * Shows a paged list of arriving voyages, filtered by load-place text and a status spinner, and
 * sends the user on to signing, force-unload or unseal actions. The presenter pulls its query
 * through getArriveVoyageList and pushes rows back through showVoyageLoadList. mPageNum, mTotal
 * and mTotalLocal are shared paging state: search, pull-to-refresh and onResume reset them to page
 * 1, and load-more advances the page while loaded rows are fewer than the server total. A
 * broadcast receiver turns hardware scan codes into presenter lookups whose matches come back
 * through intentScanVoyage, and scanning runs only between onResume and onPause.
 */
package com.prironor.main.modulearrivemanage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.SpinnerUtil;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.adapter.ArriveVoyageListAdapter;
import com.prironor.main.modulearrivemanage.contract.ArriveVoyageListContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;
import com.prironor.main.modulearrivemanage.presenter.ArriveVoyageListPresenter;
import com.prironor.main.modulearrivemanage.voyagesearch.VoyageSearchActivity;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;

import java.util.List;

/**
 * 到货销单-车次列表
 */
@Route(path = "/arriveVoyage/ArriveVoyageListActivity")
public class ArriveVoyageListActivity extends BaseActivity<ArriveVoyageListPresenter> implements ArriveVoyageListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private AutoCompleteTextView mLoadDeptNameAutv;
    private Spinner mVoyageStatusValueSpn;
    private BGARefreshLayout mVoyageListRefreshLayout;
    private ImageView mSearchIv;

    /**
     * One-based page number sent in the next list request; showVoyageLoadList replaces the rows
     * when it is 1 and appends otherwise.
     */
    private int mPageNum = 1;
    /**
     * Total row count last reported by the server; load-more compares it against mTotalLocal.
     */
    private int mTotal = 0;
    /**
     * Rows received so far across all pages; it is reset to 0 whenever paging restarts at page 1.
     */
    private int mTotalLocal = 0;
    /**
     * Shared by the presenter and mScanFinishReceiver; the receiver reads the latest code from it
     * rather than from the broadcast intent.
     */
    private ScanManager mScanManager;

    @Override
    protected void initPresenter() {
        //广播扫描，字符串码
        mScanManager = new ScanManager();
        // The presenter gets the same scan manager and receiver, and onResume and onPause later
        // drive scanning only through presenter calls.
        mPresenter = new ArriveVoyageListPresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected int initLayout() {
        return R.layout.arrive_voyage_activity_arrive_voyage_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("车次列表");
        setToolbarOptionTv("入库扫描");
        mSearchIv = findViewById(R.id.arriveVoyageList_search_iv);
        mLoadDeptNameAutv = findViewById(R.id.arriveVoyageList_loadDeptName_autv);
        mVoyageStatusValueSpn = findViewById(R.id.arriveVoyageList_voyageStatusValue_spn);
        //默认选择车次状态为在途
        SpinnerUtil.setSpinnerItemSelectedByValue(mVoyageStatusValueSpn, "车次在途");
        RecyclerView voyageLoadRecyclerView = findViewById(R.id.arriveVoyageList_voyageList_rv);
        voyageLoadRecyclerView.addItemDecoration(new MyDividerDecoration(getContext(), 10,
                getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mVoyageListRefreshLayout = findViewById(R.id.arriveVoyageList_voyageList_refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        voyageLoadRecyclerView.setLayoutManager(layoutManager);
        // Routes pull-to-refresh and load-more gestures to the two onBGARefreshLayout callbacks
        // below.
        mVoyageListRefreshLayout.setDelegate(this);
        // 刷新控件
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mVoyageListRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        // initEvent attaches its item-child listener to this adapter, so the adapter must exist
        // before initEvent runs.
        mAdapter = new ArriveVoyageListAdapter(voyageLoadRecyclerView);
        voyageLoadRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mToolbarOptionTv.setOnClickListener(view -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Opens signing with no voyage extra, unlike a row tap, which passes the chosen
            // voyage.
            startActivity(new Intent(getContext(), ArriveSignActivity.class));
        });
        mLoadDeptNameAutv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a name query, and the suggestions come back through
                // setViewLoadDeptName.
                mPresenter.getLoadDeptNameByQry(mLoadDeptNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //搜索按钮
        mSearchIv.setOnClickListener(v -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Resetting to page 1 makes showVoyageLoadList replace the list instead of appending
            // to it.
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageList();
        });

        // A single listener serves three buttons in each row and branches on the id of the view
        // that was tapped.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            int childId = childView.getId();
            //卸货
            if (childId == R.id.item_arrive_voyage_list_root_ll) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mSelectVoyageBean = mAdapter.getItem(position);
                // A voyage whose status string equals FINISH only shows a toast and does not open
                // signing.
                if (mSelectVoyageBean.getVoyageStatus().equals(VoyageStatus.FINISH.toString())) {
                    ToastUtil.showToast("该车次已卸货完成");
                } else {
                    Intent intentUnload = new Intent(getContext(), ArriveSignActivity.class);
                    Bundle bundle = new Bundle();
                    // The key is the bean's fully qualified class name, and the same key is used
                    // for every voyage extra in this module.
                    bundle.putSerializable(ArriveVoyageBean.class.getName(), mSelectVoyageBean);
                    intentUnload.putExtras(bundle);
                    startActivity(intentUnload);
                }
            //强制卸货
            } else if (childId == R.id.item_arrive_voyage_list_arriveConfirm_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mSelectVoyageBean = mAdapter.getItem(position);
                Intent intentForceArrive = new Intent(getContext(), VoyageSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ArriveVoyageBean.class.getName(), mSelectVoyageBean);
                intentForceArrive.putExtras(bundle);
                startActivity(intentForceArrive);
            //撤销卸货
            } else if (childId == R.id.item_arrive_voyage_list_arriveUnSeal_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The selection is stored first because the presenter reads it back through
                // getSelectVoyage.
                mSelectVoyageBean = mAdapter.getItem(position);
                mPresenter.unSealArriveVoyage();
            }
        });
    }

    @Override
    public ArriveVoyageListParm getArriveVoyageList() {
        ArriveVoyageListParm parm = new ArriveVoyageListParm();
        parm.setLoadPlaceName(mLoadDeptNameAutv.getText().toString());
        // Page size is fixed at 20, so the load-more arithmetic in showVoyageLoadList counts in
        // steps of up to 20 rows.
        parm.setPageSize(20);
        parm.setPageNum(mPageNum);
        parm.setVoyageStatus(VoyageStatus.getArriveVoyageStatus(mVoyageStatusValueSpn.getSelectedItem().toString()));
        return parm;
    }

    @Override
    public ArriveVoyageBean getSelectVoyage() {
        // Holds the row most recently tapped, or null before any row has been tapped.
        return mSelectVoyageBean;
    }

    @Override
    public void setViewLoadDeptName(List<String> dataList) {
        mLoadDeptNameAutv.setAdapter(new ArrayAdapter<>(ArriveVoyageListActivity.this,
                android.R.layout.simple_dropdown_item_1line, dataList));
        // A threshold of 1 shows suggestions after the first typed character.
        mLoadDeptNameAutv.setThreshold(1);
    }

    @Override
    public void showVoyageLoadList(List<ArriveVoyageBean> voyageLoadBeans, int total) {
        // A zero total leaves both counters untouched. For example, with a total of 45, pages of
        // 20, 20 and 5 rows raise mTotalLocal to 20, 40 and 45, and load-more stops at 45.
        if (total != 0) {
            mTotal = total;
            mTotalLocal += voyageLoadBeans.size();
        }
        //第一页清空数据，否则追加
        if (mPageNum == 1) {
            // A first page replaces the rows and closes the pull-to-refresh header; later pages
            // append and close the load-more footer.
            mAdapter.setData(voyageLoadBeans);
            mVoyageListRefreshLayout.endRefreshing();
        } else {
            //追加数据
            mAdapter.addMoreData(voyageLoadBeans);
            mVoyageListRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void endRefreshing() {
        // Lets the presenter close the refresh header without delivering any rows.
        mVoyageListRefreshLayout.endRefreshing();
    }

    @Override
    public void intentScanVoyage(List<ArriveVoyageBean> voyageBeans) {
        // Exactly one match opens signing directly. Zero or several matches replace the list as
        // its only page, so load-more has nothing to add until the next search or refresh.
        if (voyageBeans.size() == 1) {
            ArriveVoyageBean voyageBean = voyageBeans.get(0);
            Intent intentUnload = new Intent(getContext(), ArriveSignActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ArriveVoyageBean.class.getName(), voyageBean);
            intentUnload.putExtras(bundle);
            startActivity(intentUnload);
        } else {
            mAdapter.setData(voyageBeans);
            mTotal = mTotalLocal = voyageBeans.size();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network connection the header is closed at once, so the spinner does not stay
        // open.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageList();
        } else {
            ToastUtil.showToast("网络不可用");
            mVoyageListRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with mTotal 45 and mTotalLocal 40, this requests page 3; at 45 of 45 it
        // only shows a toast.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getVoyageList();
        } else {
            ToastUtil.showToast("没有更多了");
        }
        return false;
    }

    /**
     * 扫描广播
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取扫描结果
            String scanResult = mScanManager.getScanResult();
            // Order and package codes are turned away with a hint, transport-number and truck
            // codes start a lookup, and any other code is ignored.
            switch (BarcodeType.barcodeType(scanResult)) {
                case BarcodeType.ORDER:
                case BarcodeType.PACKAGE:
                    ToastUtil.showToast("请到[到货入库]页面扫描配载");
                    break;
                case BarcodeType.TRANSPORT_NO:
                    // Clearing the box fires the text watcher, which also sends a load-place name
                    // query with empty text.
                    mLoadDeptNameAutv.setText("");
                    mPresenter.selectVoyageByTransportNo(scanResult);
                    break;
                case BarcodeType.TRUCK:
                    mLoadDeptNameAutv.setText("");
                    mPresenter.selectTruckByUniqueMark(scanResult);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //打开广播扫描
        mPresenter.startScan();
        //刷新
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭广播扫描
        mPresenter.endScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    /**
     * Created in initView and used by the event listeners and the presenter callbacks.
     */
    private ArriveVoyageListAdapter mAdapter;
    /**
     * The voyage that the last row action used; unSealArriveVoyage reads it through
     * getSelectVoyage.
     */
    private ArriveVoyageBean mSelectVoyageBean;
}
