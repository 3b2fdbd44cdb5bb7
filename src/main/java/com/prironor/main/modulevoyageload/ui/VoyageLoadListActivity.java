/*
 * Shows a paged list of voyages for loading, filtered by a status spinner and a place name typed
 * into an auto-complete field, and lets the user open, delete or print a voyage. The activity is
 * the contract view: the presenter calls getSelectVoyageByConditions to build each query and hands
 * results back through showVoyageLoadList, setViewDiscDeptName and intentScanVoyage. Paging state
 * lives in three fields: mPageNum is sent with each query, mTotal holds the server total and
 * mTotalLocal counts rows loaded so far. Each fresh search resets the page to 1 and the count to 0
 * before calling getVoyageLoadList, and barcode scans arrive through a broadcast receiver handed
 * to the presenter.
 */
package com.prironor.main.modulevoyageload.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.core.view.MyDividerDecoration;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadListAdapter;
import com.prironor.main.modulevoyageload.contract.VoyageLoadListContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;
import com.prironor.main.modulevoyageload.presenter.VoyageLoadListPresenter;

import java.util.List;

/**
 * Registered under this ARouter path so other modules can open the list by route instead of by
 * class.
 */
@Route(path = "/voyageload/VoyageLoadListActivity")
public class VoyageLoadListActivity extends BaseActivity<VoyageLoadListPresenter> implements VoyageLoadListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ImageView mSearchIv;
    private Spinner mVoyageStatusSpn;
    private AutoCompleteTextView mDiscPlaceNameAutv;
    private Button mAddVoyageBtn;
    private BGARefreshLayout mVoyageListRefreshLayout;
    private VoyageLoadListAdapter mAdapter;

    /**
     * Created in initPresenter and shared with the presenter, which receives mScanFinishReceiver
     * alongside it.
     */
    private ScanManager mScanManager;
    /**
     * The voyage last picked by a row tap or delete tap; getSelectVoyageLoad hands it to the
     * contract side.
     */
    private VoyageLoadBean mSelectVoyageLoadBean;
    // 当前页码数
    private int mPageNum = 1;
    // 后台返回总数
    private int mTotal = 0;
    // 本地加载总数
    private int mTotalLocal = 0;

    /**
     * 扫描回调
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        // Routes each scan by barcode type: order and package codes only show a toast,
        // voyage-number and truck codes start a query, and anything else is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The scanned text is read from mScanManager rather than from the intent extras.
            final String scanResult = mScanManager.getScanResult();
            switch (BarcodeType.barcodeType(scanResult)) {
                case BarcodeType.ORDER:
                case BarcodeType.PACKAGE:
                    ToastUtil.showToast("请到[发车确认]页面扫描配载");
                    break;
                // Clearing the place-name field also fires the TextWatcher, so a place-name lookup
                // with an empty string is sent as well.
                case BarcodeType.TRANSPORT_NO:
                    // 清空查询条件
                    mDiscPlaceNameAutv.setText("");
                    // 通过车次号查询车次数据
                    mPresenter.selectVoyageByTransportNo(scanResult);
                    break;
                case BarcodeType.TRUCK:
                    // 清空查询条件
                    mDiscPlaceNameAutv.setText("");
                    //通过车牌查询车次信息
                    mPresenter.selectTruckByUniqueMark(scanResult);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initPresenter() {
        // The scan manager must exist before the presenter is built, because the presenter
        // constructor takes it.
        mScanManager = new ScanManager();
        mPresenter = new VoyageLoadListPresenter(this, mScanManager, mScanFinishReceiver);
    }


    @Override
    protected int initLayout() {
        return R.layout.voyage_load_activity_voyage_load_list;
    }

    @Override
    protected void initView() {
        setToolbarTitle("车次列表");
        mSearchIv = findViewById(R.id.voyageLoadList_search_iv);
        mVoyageStatusSpn = findViewById(R.id.voyageLoadList_voyageStatus_spn);
        mDiscPlaceNameAutv = findViewById(R.id.voyageLoadList_discPlaceName_autv);
        mAddVoyageBtn = findViewById(R.id.voyageLoadList_addVoyage_btn);
        // 车次列表
        RecyclerView voyageList = findViewById(R.id.voyageLoadList_voyageList_rv);
        voyageList.addItemDecoration(new MyDividerDecoration(getContext(), 10, getContext().getResources().getColor(R.color.base_bg_color_gray)));
        mVoyageListRefreshLayout = findViewById(R.id.voyageLoadList_voyageList_refreshLayout);
        voyageList.setLayoutManager(new LinearLayoutManager(VoyageLoadListActivity.this));
        // 上拉加载下拉刷新 设置ViewHolder
        mVoyageListRefreshLayout.setDelegate(VoyageLoadListActivity.this);
        // The true argument turns on the pull-up load-more footer, which drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(VoyageLoadListActivity.this, true);
        mVoyageListRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");
        // 按权限设置删除车次
        PermissionAccess permissionAccess = new PermissionAccess(getContext());
        // The adapter is told once, at creation, whether the current user may delete voyages.
        mAdapter = new VoyageLoadListAdapter(voyageList, permissionAccess.hasPermissionByCode(MenuPressionStatus.TRAIN_DELETE.toString()));
        voyageList.setAdapter(mAdapter);
        // 按权限显示新增车次按钮
        if (permissionAccess.hasPermissionByCode(MenuPressionStatus.NEW_TRAIN_NUMBER.toString())) {
            mAddVoyageBtn.setVisibility(View.VISIBLE);
        } else {
            mAddVoyageBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mDiscPlaceNameAutv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke asks the presenter for matching place names, and the answer
                // comes back through setViewDiscDeptName.
                mPresenter.getDiscDeptNameByQry(mDiscPlaceNameAutv.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchIv.setOnClickListener(v -> {
            // A tap that isFastClick flags as a repeat is dropped, so one search request goes out
            // per quick burst.
            if (ViewUtil.isFastClick()) {
                return;
            }
            // Resetting the count and page before the request makes showVoyageLoadList replace the
            // list rather than append to it.
            mTotalLocal = 0;
            mPageNum = 1;
            mPresenter.getVoyageLoadList();
        });
        mAddVoyageBtn.setOnClickListener((View v) -> {
            if (ViewUtil.isFastClick()) {
                return;
            }
            startActivity(new Intent(getContext(), VoyageAddActivity.class));
        });
        mAdapter.setOnItemChildClickListener((parent, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.item_voyage_load_list_root_ll) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                mSelectVoyageLoadBean = mAdapter.getItem(position);
                // Only voyages whose status is PLANN or STOWAGE can be opened for loading; any
                // other status gets the toast instead.
                if (mSelectVoyageLoadBean.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) ||
                        mSelectVoyageLoadBean.getVoyageStatus().equals(VoyageStatus.STOWAGE.toString())) {
                    Intent intent = new Intent(getContext(), VoyageLoadingActivity.class);
                    Bundle bundle = new Bundle();
                    // Extras are keyed by class names, with the typed place name stored as a plain
                    // string under the SelectVoyageByConditions key.
                    bundle.putString(SelectVoyageByConditions.class.getName(), mDiscPlaceNameAutv.getText().toString());
                    bundle.putSerializable(VoyageLoadBean.class.getName(), mSelectVoyageLoadBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("车次已发车，不可继续配载");
                }
            } else if (viewId == R.id.item_voyage_load_list_delete_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // 初始化删除车次
                mSelectVoyageLoadBean = mAdapter.getItem(position);
                // The chosen voyage is stored before the dialog opens, so the confirm listener can
                // later fetch it through getSelectVoyageLoad.
                DialogUtil.createMessageDialog(getContext(), "请确认是否删除本次车次计划?", "删除", "取消", new DeleteConfirmListener(this));
            } else if (viewId == R.id.item_voyage_load_list_print_btn) {
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // A new PrintManager is made for each tap and given only the voyage id of the
                // tapped row.
                PrintManager printManager = new PrintManager();
                printManager.printTransport(mAdapter.getItem(position).getVoyageId());
            }
        });
    }

    /**
     * Builds the query from the current view state each time it is called, so it reflects the
     * latest text, page and spinner choice; page size is fixed at 20.
     */
    @Override
    public SelectVoyageByConditions getSelectVoyageByConditions() {
        SelectVoyageByConditions selectVoyageByConditions = new SelectVoyageByConditions();
        selectVoyageByConditions.setDiscPlaceName(mDiscPlaceNameAutv.getText().toString());
        selectVoyageByConditions.setPageNum(mPageNum);
        selectVoyageByConditions.setPageSize(20);
        // The spinner's displayed text is mapped to a status value by
        // VoyageStatus.getLoadVoyageStatus.
        selectVoyageByConditions.setVoyageStatus(VoyageStatus.getLoadVoyageStatus(mVoyageStatusSpn.getSelectedItem().toString()));
        return selectVoyageByConditions;
    }

    @Override
    public void setViewDiscDeptName(List<String> discDeptNames) {
        // Each lookup result swaps in a new adapter, and the item-click listener is set again each
        // time.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, discDeptNames);
        mDiscPlaceNameAutv.setAdapter(adapter);
        //设置键入1个字符就开始匹配
        mDiscPlaceNameAutv.setThreshold(1);
        mDiscPlaceNameAutv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion starts a fresh first-page search with the chosen name.
                mTotalLocal = 0;
                mPageNum = 1;
                mPresenter.getVoyageLoadList();
            }
        });

    }

    @Override
    public void showVoyageLoadList(List<VoyageLoadBean> voyageLoadList, int total) {
        // 后台返回总数不为0时，赋值总数并累计本地加载数
        if (total != 0) {
            // Example with pages of 20 and a total of 45: pages 1, 2 and 3 bring mTotalLocal to
            // 20, 40 and 45, after which loading more is refused. When total is 0 both counters
            // stay as they were.
            mTotal = total;
            mTotalLocal += voyageLoadList.size();
        }
        // mPageNum decides whether this response replaces the list and ends pull-down refreshing,
        // or appends and ends load-more.
        if (mPageNum == 1) {
            // 设置新车次列表
            mAdapter.setData(voyageLoadList);
            mVoyageListRefreshLayout.endRefreshing();
        } else {
            // 追加更多车次数据
            mAdapter.addMoreData(voyageLoadList);
            mVoyageListRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Stops the pull-down indicator without touching the list or the paging counters.
     */
    @Override
    public void endRefreshing() {
        mVoyageListRefreshLayout.endRefreshing();
    }

    @Override
    public void intentScanVoyage(List<VoyageLoadBean> voyageLoadList) {
        // Only a single match can open the loading screen directly, and only when its status is
        // PLANN or STOWAGE. A single match in any other status does nothing. Zero or several
        // matches replace the list as its only page, so an empty result clears it.
        if (voyageLoadList.size() == 1) {
            VoyageLoadBean voyageLoad = voyageLoadList.get(0);
            if (voyageLoad.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) ||
                    voyageLoad.getVoyageStatus().equals(VoyageStatus.STOWAGE.toString())) {
                Intent intent = new Intent(getContext(), VoyageLoadingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(SelectVoyageByConditions.class.getName(), mDiscPlaceNameAutv.getText().toString());
                bundle.putSerializable(VoyageLoadBean.class.getName(), voyageLoad);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            mAdapter.setData(voyageLoadList);
            // With both counters equal to the list size, mTotalLocal < mTotal is false, so pull-up
            // shows the no-more toast until a search or refresh resets them.
            mTotal = mTotalLocal = voyageLoadList.size();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载最新数据
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageLoadList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number is raised before the request because getSelectVoyageByConditions reads
        // it and showVoyageLoadList uses a page other than 1 to append.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getVoyageLoadList();
        } else {
            ToastUtil.showToast("没有更多了");
        }
        // 返回false则不显示更多加载
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is started here and ended in onPause, and the list is reloaded from page 1 on
        // every resume, including return from the loading or add screens.
        mPresenter.startScan();
        mTotalLocal = 0;
        mPageNum = 1;
        mPresenter.getVoyageLoadList();
        Runtime runtime = Runtime.getRuntime();
        // Byte counts are divided by 1024*1024 with integer division, so 268435456 bytes logs as
        // 256M and fractions are dropped.
        LogUtils.d("最大可用内存:" + runtime.maxMemory()/(1024*1024) +"M");
        LogUtils.d("当前可用内存:" + runtime.totalMemory()/(1024*1024) +"M");
        LogUtils.d("当前空闲内存:" + runtime.freeMemory()/(1024*1024) +"M");
        LogUtils.d("当前已使用内存:" + (runtime.totalMemory()-runtime.freeMemory())/(1024*1024) +"M");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.endScan();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is cleared and the presenter reference dropped when the activity is
        // destroyed.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public VoyageLoadBean getSelectVoyageLoad() {
        return mSelectVoyageLoadBean;
    }
}
