/*
 * Binds arrive voyage beans to list rows and tracks a multi-selection. fillData shows the voyage
 * text, toggles the confirm and unseal buttons by status, and checks each row's checkbox from
 * mSelectedItems. switchSelectedState flips one item's membership, setData clears the selection,
 * and getSelectedItemList hands out a copy. Row, button and checkbox events go out through the BGA
 * item child listeners, so the hosting screen decides when to toggle the selection.
 */
package com.prironor.main.modulearrivemanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.modulearrivemanage.R;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 到货车次: 在途车次可强制卸货, 已到达车次可解封; 复选框(setCbxVisible)按勾选顺序记录选中的车次
 */
public class ArriveVoyageListAdapter extends BGARecyclerViewAdapter<ArriveVoyageBean> {

    /**
     * Read only in fillData, so rows already on screen change only after the list is rebound.
     */
    private boolean mCbxVisible;
    /**
     * Keeps items in the order they were checked. contains and remove rely on equals, which
     * ArriveVoyageBean does not override, so membership is by object identity.
     */
    private final List<ArriveVoyageBean> mSelectedItems = new ArrayList<>();

    public ArriveVoyageListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.arrive_voyage_item_arrive_voyage_list);
    }

    public void setCbxVisible(boolean cbxVisible) {
        mCbxVisible = cbxVisible;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers click listeners for the whole row and both action buttons, plus a
        // checked-change listener for the checkbox. The same listener setup applies to every view
        // type.
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_root_ll);
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_arriveConfirm_btn);
        helper.setItemChildClickListener(R.id.item_arrive_voyage_list_arriveUnSeal_btn);
        helper.setItemChildCheckedChangeListener(R.id.item_arrive_voyage_list_select_cbx);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArriveVoyageBean model) {
        helper.setText(R.id.item_arrive_voyage_list_voyageNo_tv, model.getVoyageNo());
        helper.setText(R.id.item_arrive_voyage_list_voyageStatus_tv, model.getVoyageStatusValue());
        helper.setText(R.id.item_arrive_voyage_list_truckCode_tv, model.getTruckCode());
        helper.setText(R.id.item_arrive_voyage_list_transportNo_tv, CommonUtil.judgmentTxtValue(model.getTransportNo()));
        helper.setText(R.id.item_arrive_voyage_list_place_tv, model.getLoadPlaceName() + " → " + model.getDiscPlaceName());
        // For example, 3 orders and 40 pieces display as "3票 40件".
        helper.setText(R.id.item_arrive_voyage_list_total_tv, model.getTotalOrder() + "票 " + model.getTotalQty() + "件");
        helper.setVisibility(R.id.item_arrive_voyage_list_select_cbx, mCbxVisible ? View.VISIBLE : View.GONE);
        // Set on every bind because rows are recycled. Without it, a reused view would keep the
        // check state of the item it showed before.
        helper.setChecked(R.id.item_arrive_voyage_list_select_cbx, mSelectedItems.contains(model));
        // Requires a non-null status. ON_PASSAGE shows only the confirm button, ARRIVE shows only
        // the unseal button, and any other status hides both.
        helper.setVisibility(R.id.item_arrive_voyage_list_arriveConfirm_btn,
                model.getVoyageStatus().equals(VoyageStatus.ON_PASSAGE.toString()) ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.item_arrive_voyage_list_arriveUnSeal_btn,
                model.getVoyageStatus().equals(VoyageStatus.ARRIVE.toString()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 勾选/取消勾选
     */
    public void switchSelectedState(int position) {
        ArriveVoyageBean item = getItem(position);
        // remove returns false when the item was not selected, so one call either deselects it or
        // appends it. For example, toggling positions 2, 0, 2 leaves only item 0 selected.
        if (!mSelectedItems.remove(item)) {
            mSelectedItems.add(item);
        }
    }

    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    public List<ArriveVoyageBean> getSelectedItemList() {
        // A copy, so callers can keep or modify it without changing the selection.
        return new ArrayList<>(mSelectedItems);
    }

    /**
     * 新数据清空勾选
     */
    @Override
    public void setData(List<ArriveVoyageBean> data) {
        // Cleared before the new rows bind, so no checkbox shows a stale selection and
        // getSelectedItemCount starts at zero.
        mSelectedItems.clear();
        super.setData(data);
    }
}
