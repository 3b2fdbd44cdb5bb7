/*
 * Screen listing the current user's move records, with a print-label button on each row. initView
 * builds the RecyclerView and its adapter. initEvent attaches the click handler and starts loading
 * through the presenter, and the result comes back through showMoveWarehouseList into the adapter.
 * A label print sends a PrintBean carrying only the row's order id and the label flag to
 * PrintManager.
 */
package com.prironor.main.modulemovewarehouse.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.adapter.MoveWarehouseAdapter;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseContract;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;
import com.prironor.main.modulemovewarehouse.presenter.MoveWarehousePresenter;
import com.prironor.main.moduleprint.PrintManager;
import com.prironor.main.moduleprint.entity.bean.PrintBean;

import java.util.List;

/**
 * 移库入库: 当前用户的移库记录
 */
@Route(path = "/move/MoveWarehouseActivity")
public class MoveWarehouseActivity extends BaseActivity<MoveWarehousePresenter> implements MoveWarehouseContract.View {

    private MoveWarehouseAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new MoveWarehousePresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.move_activity_move_warehouse;
    }

    @Override
    protected void initView() {
        setToolbarTitle("移库入库");
        RecyclerView recyclerView = findViewById(R.id.move_warehouse_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoveWarehouseAdapter(recyclerView, "1");
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        // Only the print-label button is acted on; clicks on any other child view are ignored.
        mAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            if (childView.getId() == R.id.move_warehouse_printLabel_btn) {
                PrintBean printBean = new PrintBean();
                printBean.setOrderId(mAdapter.getItem(position).getOrderId());
                // Only printLabel is set, so every other copy flag stays false and this request
                // asks for labels alone. The start and end label keep their int default of 0 here.
                printBean.setPrintLabel(true);
                new PrintManager().print(printBean);
            }
        });
        // This relies on mAdapter having been created in initView. Loading starts only after the
        // click listener is attached.
        mPresenter.selectMoveWarehouseByMoveUser();
    }

    @Override
    public void showMoveWarehouseList(List<MoveWarehouseByMoveUserBean> list) {
        // Each result replaces the adapter's data.
        mAdapter.setData(list);
    }
}
