/*
 * Binds each VoyageLoadBean to one row of the voyage list, filling the labels from the bean and
 * showing or hiding the delete and print buttons for each row. The constructor fixes two gates for
 * the adapter's lifetime: a delete flag from the caller and the print permission, looked up once.
 * fillData runs for every bound row and sets both buttons' visibility on every branch, so a
 * recycled row never keeps a button from the row it showed before. Taps on the row, delete and
 * print views go to the item-child click listener, which tells them apart by view id.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;

public class VoyageLoadListAdapter extends BGARecyclerViewAdapter<VoyageLoadBean> {

    /**
     * Delete gate from the caller. Even when true, delete shows only on rows in the planned
     * status.
     */
    private boolean mIsTrainDelete;
    /**
     * Cached print permission. Together with the status check in fillData, it decides whether
     * print shows.
     */
    private boolean mPrint;

    /**
     * isTrainDelete only permits the delete button. Print permission is read once here, so a permission
     * change shows up only after a new adapter is built.
     */
    public VoyageLoadListAdapter(RecyclerView recyclerView,boolean isTrainDelete) {
        super(recyclerView, R.layout.voyage_load_item_voyage_load_list);
        mIsTrainDelete = isTrainDelete;
        mPrint = new PermissionAccess(mContext).hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_PRINT.toString());
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);

        // Registering these views routes their taps to the adapter's item-child click listener. A
        // view left out here would not report taps.
        helper.setItemChildClickListener(R.id.item_voyage_load_list_root_ll);
        helper.setItemChildClickListener(R.id.item_voyage_load_list_delete_btn);
        helper.setItemChildClickListener(R.id.item_voyage_load_list_print_btn);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VoyageLoadBean model) {
        // Labels are set on every bind because the holder may be recycled from another row.
        // Numeric values go through String.valueOf so they are shown as text and not taken for a
        // string resource id, which is the setText overload used for the transport-number caption.
        helper.setText(R.id.item_voyage_load_list_discPlaceName_tv,model.getDiscPlaceName());
        helper.setText(R.id.item_voyage_load_list_voyageStatus_tv,model.getVoyageStatusValue());
        helper.setText(R.id.item_voyage_load_list_voyageNo_tv,model.getVoyageNo());
        helper.setText(R.id.item_voyage_load_list_truckCode_tv,model.getTruckCode());
        helper.setText(R.id.item_voyage_load_list_loadedCount_tv,String.valueOf(model.getTotalOrder()));
        helper.setText(R.id.item_voyage_load_list_driver_tv,model.getDriverName1());
        helper.setText(R.id.item_voyage_load_list_loadedQty_tv,String.valueOf(model.getTotalQty()));
        helper.setText(R.id.item_voyage_load_list_driverMobile_tv,model.getDriverMobile1());
        // The unit is joined to the number by string concatenation, so it follows the value with
        // no space.
        helper.setText(R.id.item_voyage_load_list_loadedKgs_tv,model.getTotalKgs() + "Kg");
        helper.setText(R.id.item_voyage_load_list_amountFare_tv,String.valueOf(model.getTotalAmount()));
        helper.setText(R.id.item_voyage_load_list_loadedCbm_tv,model.getTotalCbm() + "M³");

        helper.setText(R.id.item_voyage_load_list_transportNo_tv, CommonUtil.judgmentTxtValue(model.getTransportNo()));

        helper.setText(R.id.item_voyage_load_list_transportTime_tv, DateUtil.formatUnixToString(model.getTransportTime()));
        //只有计划状态且允许删除时,才显示删除按钮
        if(model.getVoyageStatus().equals(VoyageStatus.PLANN.toString()) && mIsTrainDelete){
            helper.setVisibility(R.id.item_voyage_load_list_delete_btn,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.item_voyage_load_list_delete_btn,View.GONE);
        }
        // TextUtils.isEmpty is true for both null and "". A row with no transport number therefore
        // gets a blank caption instead of the label from resources.
        if(TextUtils.isEmpty(model.getTransportNo())){
            helper.setText(R.id.item_voyage_load_list_transportNoExplain_tv,"");
        }else{
            helper.setText(R.id.item_voyage_load_list_transportNoExplain_tv,R.string.voyage_load_transport_no);
        }

        //状态非在途,已到车和已完成时,不显示打印按钮
        if(model.getVoyageStatus().equals(VoyageStatus.ON_PASSAGE.toString()) || model.getVoyageStatus().equals(VoyageStatus.ARRIVE.toString())
                || model.getVoyageStatus().equals(VoyageStatus.FINISH.toString())){
            if(mPrint){
                helper.setVisibility(R.id.item_voyage_load_list_print_btn,View.VISIBLE);
            }else{
                helper.setVisibility(R.id.item_voyage_load_list_print_btn,View.GONE);
            }
        }else{
            helper.setVisibility(R.id.item_voyage_load_list_print_btn,View.GONE);
        }
    }

}
