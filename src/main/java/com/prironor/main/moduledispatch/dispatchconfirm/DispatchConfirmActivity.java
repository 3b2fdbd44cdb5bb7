package com.prironor.main.moduledispatch.dispatchconfirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.NetworkUtil;
import com.prironor.main.core.util.SignatureBitmapUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.UploadUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduledispatch.R;
import com.prironor.main.moduledispatch.dispatchrefuse.DispatchRefuseActivity;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;
import com.prironor.main.moduledispatch.entity.bean.DispatchOrderBean;
import com.prironor.main.moduledispatch.ui.DispatchOrderActivity;
import com.prironor.tms.main.libsignature.SignatureActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 派送确认
 */
@Route(path = "/dispatch/DispatchConfirmActivity")
public class DispatchConfirmActivity extends BaseActivity<DispatchConfirmPresenter> implements DispatchConfirmContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARecyclerViewAdapter<DispatchConfirmListBean.DeliveryDtlListBean> mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Intent mIntent;
    /**
     * Set from the "deliveryId" extra when an intent is present; stays "" otherwise, and becomes
     * null if the extra is missing.
     */
    private String mDeliveryId = "";
    /**
     * Decides in showDispatchTaskOrderData whether a result replaces the list (1) or is appended;
     * nothing in this class changes it from 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    private EditText mSearchEdit;

    /**
     * System config key; a value of 1 turns on the electronic receipt, so signing goes through
     * SignatureActivity first.
     */
    private static final String SIGNATURE = "signature";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeliveryStatus {
    }

    /**
     * 签收状态
     */
    private static final String DELIVERY_SIGNIN = "16601";
    /**
     * Only DELIVERY_DISPATCHING is compared in this class; rows in any other status get neither
     * the refuse nor the sign button.
     */
    private static final String DELIVERY_DISPATCHING = "16602";
    private static final String DELIVERY_REFUSE = "16603";

    @Override
    protected void initPresenter() {
        mIntent = getIntent();
        if (mIntent != null) {
            // Rows are not filtered by this id; each row's own deliveryId is what gets sent on
            // sign or refuse.
            mDeliveryId = mIntent.getStringExtra("deliveryId");
        }
        mPresenter = new DispatchConfirmPresenter(this);
        // The employee id is null and the first page holds up to 1000 rows, so the whole list
        // comes in one request.
        mPresenter.queryDispatchTaskOrderData(null, 1, 1000);
    }

    @Override
    protected int initLayout() {
        return R.layout.dispatch_activity_confirm;
    }

    @Override
    protected void initView() {
        setToolbarTitle("派送确认");
        mSearchEdit = findViewById(R.id.dispatch_confirm_search_edit);
        mRefreshLayout = findViewById(R.id.base_include_refreshLayout);
        mRecyclerView = findViewById(R.id.base_include_recycler);
        mRefreshLayout.setDelegate(this);
        // true enables the load-more footer, but onBGARefreshLayoutBeginLoadingMore returns false,
        // so no further pages are fetched.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("加载中....");

        // These three permissions are read once, when the view is built; a change applies only
        // after the activity is recreated.
        boolean isDiscpathRefuse = new PermissionAccess(this).hasPermissionByCode(MenuPressionStatus.DISPATCH_REFUSE.toString());
        boolean isDiscpathConfirm = new PermissionAccess(this).hasPermissionByCode(MenuPressionStatus.DISPATCH_SIGN.toString());
        boolean uploadPhoto = new PermissionAccess(getContext()).hasPermissionByCode(MenuPressionStatus.DISPATCH_UPLOAD_PHOTO.toString());
        mAdapter = new BGARecyclerViewAdapter<DispatchConfirmListBean.DeliveryDtlListBean>(mRecyclerView, R.layout.dispatch_item_dispatch_confirm_list) {
            @Override
            protected void fillData(BGAViewHolderHelper helper, int position, DispatchConfirmListBean.DeliveryDtlListBean bean) {
                // Refuse and sign are offered only while the row is still dispatching and the user
                // holds the matching permission.
                if (DELIVERY_DISPATCHING.equals(bean.getSigninStatus()) && isDiscpathRefuse) {
                    helper.setVisibility(R.id.item_dispatch_confirm_refuse_tv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.item_dispatch_confirm_refuse_tv, View.GONE);
                }
                if (DELIVERY_DISPATCHING.equals(bean.getSigninStatus()) && isDiscpathConfirm) {
                    helper.setVisibility(R.id.item_dispatch_confirm_dispatch_tv, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.item_dispatch_confirm_dispatch_tv, View.GONE);
                }
                // Unlike the permissions above, print permission is checked again on every bind.
                if (new PermissionAccess(getContext()).hasPermissionByCode(MenuPressionStatus.DISCPATH_PRINT.toString())) {
                    helper.setVisibility(R.id.item_customer_sign_order_print_btn, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.item_customer_sign_order_print_btn, View.GONE);
                }

                helper.setText(R.id.item_dispatch_confirm_tv1, bean.getConsignee())
                        .setText(R.id.item_dispatch_confirm_tv2, bean.getItemDesc())
                        .setText(R.id.item_dispatch_confirm_tv3, bean.getConsigneeMobile())
                        .setText(R.id.item_dispatch_confirm_tv4, bean.getTotalQty() + "")
                        .setText(R.id.item_dispatch_confirm_tv5, bean.getTotalAmountTf())
                        .setText(R.id.item_dispatch_confirm_tv6, bean.getLoadedKgs() + "")
                        .setText(R.id.item_dispatch_confirm_tv7, bean.getAmountCod())
                        .setText(R.id.item_dispatch_confirm_tv8, bean.getLoadedCbm() + "")
                        .setText(R.id.item_dispatch_confirm_tv9, bean.getConsigneeAddress())
                        .setText(R.id.item_dispatch_confirm_num_tv, bean.getOrderNo())
                        .setText(R.id.item_dispatch_confirm_tag_tv, bean.getSigninStatusValue())
                        .setText(R.id.item_dispatch_confirm_date_tv, DateUtil.formatLongDate(bean.getDeliveryTime()))
                        .setText(R.id.item_dispatch_confirm_money_tv, bean.getTotalAmount());
                // Listeners are set again on each bind, so a recycled view holder always acts on
                // the bean it currently shows.
                helper.getView(R.id.item_dispatch_confirm_dispatch_tv).setOnClickListener(v -> {
                    //是否开启电子回单
                    int signature = new ConfigSystemAccess(X.app()).queryParamValue(SIGNATURE);
                    if (signature == 1) {
                        Intent intent = new Intent();
                        intent.setClass(DispatchConfirmActivity.this, SignatureActivity.class);
                        intent.putExtra("orderId", bean.getOrderId());
                        intent.putExtra("deliveryId", bean.getDeliveryId());
                        // Request code 3 is the only result handled in onActivityResult; codes 1
                        // and 11 get no handling in this class.
                        startActivityForResult(intent, 3);
                    } else {
                        // Without the electronic receipt, the order is signed straight away with
                        // no remark and no attachment.
                        mPresenter.confirmSignin(bean.getOrderId(), bean.getDeliveryId(), null, null);
                    }
                });
                helper.getView(R.id.item_dispatch_confirm_refuse_tv).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(DispatchConfirmActivity.this, DispatchRefuseActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    intent.putExtra("deliveryId", bean.getDeliveryId());
                    startActivityForResult(intent, 1);
                });
                helper.getView(R.id.item_customer_sign_order_print_btn).setOnClickListener(v -> {
                    mPresenter.printDiscpath(bean.getOrderId(), true);
                });
                helper.getView(R.id.item_dispatch_confirm_root_layout).setOnClickListener(v -> {
                    //是否上传图片
                    if (uploadPhoto) {
                        Intent intent = new Intent();
                        intent.setClass(DispatchConfirmActivity.this, DispatchOrderActivity.class);
                        DispatchOrderBean dispatchOrderBean = new DispatchOrderBean();
                        dispatchOrderBean.setDeliveryId(bean.getDeliveryId());
                        dispatchOrderBean.setOrderId(bean.getOrderId());
                        Bundle bundle = new Bundle();
                        // The bean is stored under its class name, so DispatchOrderActivity must
                        // read it with that same key.
                        bundle.putSerializable(DispatchOrderBean.class.getName(), dispatchOrderBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 11);
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showDispatchTaskOrderData(List<DispatchConfirmListBean.DeliveryDtlListBean> dispatchConfirmListBeans) {
        // Page 1 replaces the list and ends pull-to-refresh; any other page appends and ends
        // load-more.
        if (mPageNum == 1) {
            mRefreshLayout.endRefreshing();
            mAdapter.setData(dispatchConfirmListBeans);
        } else {
            mRefreshLayout.endLoadingMore();
            mAdapter.addMoreData(dispatchConfirmListBeans);
        }
    }

    @Override
    public void afterConfirmSigninOption() {
        // Reloads the full first page so rows whose status changed after signing redraw with the
        // right buttons.
        mPresenter.queryDispatchTaskOrderData(null, 1, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // orderId and deliveryId come from the result intent, so SignatureActivity must hand them
        // back; the bitmap itself is taken from SignatureBitmapUtil.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            DialogUtil.createProgressDialog(this, "提示", "正在上传签名...");
            List bitmaps = new ArrayList<>();
            bitmaps.add(SignatureBitmapUtil.getSignatureBitmap());
            UploadUtil.postMultiFile(bitmaps, ids -> {
                // A null or empty upload result means nothing to sign with, so the user is asked
                // to redo it and the progress dialog is closed.
                if (ids != null && ids.size() > 0) {
                    String orderId = data.getStringExtra("orderId");
                    String deliveryId = data.getStringExtra("deliveryId");
                    // Only the first uploaded URL is used, since one bitmap was sent.
                    mPresenter.confirmSigninAndSignatureUrl(orderId, deliveryId, ids.get(0));
                } else {
                    ToastUtil.showToast("请重新签收确认！");
                    DialogUtil.dismissDialog();
                }
            });
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, refreshing is ended at once so the spinner does not stay up.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mPresenter.queryDispatchTaskOrderData(null, 1, 1000);
        } else {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public Context getContext() {
        // The presenter takes this context in its constructor for its dialogs.
        return this;
    }
}
