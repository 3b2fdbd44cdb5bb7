/*
 * Home screen that shows a header banner and a menu list, and turns an order number from the
 * search box, the camera scan screen or a scan-finished broadcast into navigation to the order
 * tracking route with that number as orderNo. The presenter loads the menu and the banner image
 * URLs and answers through showMenuList and showSystemImageUrl, which fill the adapter and the
 * banner. The scan manager and the broadcast receiver are built here and handed to the presenter,
 * whose scanning is started on resume and ended on pause. Banner auto-play follows onStart and
 * onStop.
 */
package com.prironor.main.modulemain.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.ui.BaseFragment;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.adapter.MainHomeAdapter;
import com.prironor.main.modulemain.contract.MainHomeContract;
import com.prironor.main.modulemain.entity.bean.HomeMenuBean;
import com.prironor.main.modulemain.entity.bean.HomeMenuChildBean;
import com.prironor.main.modulemain.presenter.MainHomePresenter;
import com.prironor.main.modulemain.utils.GlideImageLoader;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.List;

public class MainHomeFragment extends BaseFragment<MainHomePresenter> implements
        BGAOnItemChildClickListener,MainHomeAdapter.ChildItemClickListener, MainHomeContract.View{

    private RecyclerView mHomeRecyclerView;
    private Banner mBanner;
    /**
     * Wraps a header (the banner layout) through its header-and-footer adapter; row data and the
     * child click listener are set only once showMenuList runs.
     */
    private MainHomeAdapter mHomeAdapter;

    private ImageView mScanIv;
    private ImageView mSearchIv;
    private EditText mHomeHeaderSerachEdit;

    private ImageView mPlaceOrderIv;
    private ImageView mPaymentIv;
    /**
     * The same instance is passed to the presenter and read by mScanFinishReceiver, so the
     * receiver gets results from the scanner the presenter drives.
     */
    private ScanManager mScanManager;

    //设置图片资源:url或本地资源
    private String[] mStrImages = {
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1535080705,2949340836&fm=27&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1261189961,2459616582&fm=27&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1273366730,1758190087&fm=27&gp=0.jpg"
    };

    /**
     * One empty title per banner image from the server, index for index.
     */
    private String[] mStrTitles = {"","","",};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_main_home, container, false);
    }

    @Override
    protected void initPresenter() {
        mScanManager = new ScanManager();
        mPresenter = new MainHomePresenter(this, mScanManager, mScanFinishReceiver);
    }

    @Override
    protected boolean initView(View view) {
        mHomeRecyclerView = view.findViewById(R.id.main_home_recycle);
        mSearchIv = view.findViewById(R.id.homepage_search_iv);
        mHomeHeaderSerachEdit = view.findViewById(R.id.homePage_orderNum_edit);
        mScanIv = view.findViewById(R.id.homepage_scan_iv);

        // Only starts the request; the menu arrives later through showMenuList, which fills
        // mHomeAdapter.
        mPresenter.getMenuListData();

        mHomeAdapter = new MainHomeAdapter(mHomeRecyclerView);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Inflated with the list as parent but not attached (false), so it gets the list's layout
        // params while the adapter adds it as a header.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_header, mHomeRecyclerView, false);
        mBanner = headerView.findViewById(R.id.header_homepage_banner);

        mHomeAdapter.addHeaderView(headerView);
        // The list must use the wrapping adapter from getHeaderAndFooterAdapter, or the header
        // added just above would not be shown.
        mHomeRecyclerView.setAdapter(mHomeAdapter.getHeaderAndFooterAdapter());
        return true;
    }


    @Override
    protected void initEventAndData() {
        // Only the search action navigates; returning false in every case leaves the editor's own
        // handling of the action in place.
        mHomeHeaderSerachEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String orderNo = mHomeHeaderSerachEdit.getText().toString().trim();
                ARouter.getInstance().build("/order/OrderTrackActivity")
                        .withString("orderNo", orderNo)
                        .navigation(getActivity());
            }
            return false;
        });

        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the keyboard search action; an empty box still navigates,
                // with an empty orderNo.
                String orderNo = mHomeHeaderSerachEdit.getText().toString().trim();
                ARouter.getInstance().build("/order/OrderTrackActivity")
                        .withString("orderNo", orderNo)
                        .navigation(getActivity());
            }
        });

        //跳转到扫描界面
        mScanIv.setOnClickListener(v -> {
            // Permission is requested on each tap, and the subscription is kept in
            // compositeDisposable from the base class.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            compositeDisposable.add(rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe(granted -> {
                //获得相机权限后打开扫码,结果在 onActivityResult 中处理
                if (granted) {
                    // Request code 1001 is the one onActivityResult checks; if permission is
                    // denied nothing is opened.
                    startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 1001);
                }
            }));
        });
    }

    @Override
    protected void loadFragment() {
        // The reply comes back through showSystemImageUrl, which configures and starts the banner.
        mPresenter.selectSystemImageUrl();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {
        if (view.getId() == R.id.home_menu_category_more_tv) {
        } else if (view.getId() == R.id.home_menu_child_layout){
        }
    }

    @Override
    public void onChildItemClick(ViewGroup parent, View view, int parentPosition, int childPosition) {
        // parentPosition indexes the adapter's menu list and childPosition that menu's child list.
        HomeMenuBean homeMenuBean = mHomeAdapter.getData().get(parentPosition);
        HomeMenuChildBean menuChildBean = homeMenuBean.getMenuChildBeanList().get(childPosition);
        // An empty route only shows a toast; the report route opens ReportActivity directly with a
        // fixed REPORT_TYPE extra, and any other route goes through ARouter with the entry's code
        // as extra.
        if (! "".equals(menuChildBean.getRoute())){
            if ("/report/ReportActivity".equals(menuChildBean.getRoute())){
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("REPORT_TYPE","账户管理");
                // getContext here returns the hosting activity, so the launch happens from an
                // activity context.
                getContext().startActivity(intent);
            }else{
                ARouter.getInstance().build(menuChildBean.getRoute())
                        .withString("code",menuChildBean.getCode())
                        .navigation();
            }
        }else {
            ToastUtil.showToast("该功能暂未开放");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the scan started with request code 1001 and a successful result; the text
        // from SCAN_RESULT_DATA is shown in the search box and then sent, trimmed, as orderNo.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                mHomeHeaderSerachEdit.setText(bundle.getString("SCAN_RESULT_DATA"));
                String orderNo = mHomeHeaderSerachEdit.getText().toString().trim();
                ARouter.getInstance().build("/order/OrderTrackActivity")
                        .withString("orderNo", orderNo)
                        .navigation(getActivity());
            }
        }
    }

    @Override
    public void showMenuList(List<HomeMenuPerissionBean> perissionBeanList) {
        // The menu rows come from the presenter's stored list and the parameter carries only
        // permissions, which reach the adapter before setData so rows bound after it can use them.
        List<HomeMenuBean> homeMenuBeans = mPresenter.getHomeMenuBeans();
        mHomeAdapter.setMenuPerissionBeanList(perissionBeanList);
        mHomeAdapter.setData(homeMenuBeans);
        mHomeAdapter.setOnChildItemClickListener(MainHomeFragment.this);
    }

    @Override
    public void showSystemImageUrl(List<String> resultList) {
        mBanner.setBannerStyle(4);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(resultList);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(Arrays.asList(mStrTitles));
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * On each broadcast delivered to it, takes the text from mScanManager rather than from the
     * intent, puts it in the search box and navigates exactly as the search box does.
     */
    BroadcastReceiver mScanFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHomeHeaderSerachEdit.setText(mScanManager.getScanResult());
            String orderNo = mHomeHeaderSerachEdit.getText().toString().trim();
            ARouter.getInstance().build("/order/OrderTrackActivity")
                    .withString("orderNo", orderNo)
                    .navigation(getActivity());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
       // Paired with endScan in onPause, so scanning is started and ended with each resume and
       // pause.
       mPresenter.startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.endScan();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
      //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is not attached; the
        // layout manager and the ReportActivity launch above use it.
        return getActivity();
    }
}
