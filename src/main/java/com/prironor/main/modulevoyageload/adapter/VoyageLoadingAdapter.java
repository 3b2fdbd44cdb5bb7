/*
 * Binds each VoyageLoadingItemBean to a row of the loading screen: order number, description,
 * total, stock and loaded counts, freight, and a selection checkbox. The constructor reads two
 * selection permissions and two system parameters once. fillData combines them with the bean's
 * counts to color the loaded count and to show or hide the unload, detail and manual-confirm
 * buttons and the checkbox. Selection is kept in each bean's select flag. clearAllSelect and
 * selectAll rewrite that flag on every item and notify each position, so fillData redraws the
 * checkbox. Child taps and the checkbox's checked changes are routed to the adapter's item-child
 * listeners.
 */
package com.prironor.main.modulevoyageload.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulevoyageload.R;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

public class VoyageLoadingAdapter extends BGARecyclerViewAdapter<VoyageLoadingItemBean> {

    /**
     * Either of these two permissions makes the checkbox visible. When both are false, it is
     * hidden.
     */
    private boolean selectVoyageLoad;
    private boolean selectSignVoyageLoad;
    /**
     * Only the value 1 enables the manual-confirm button. Any other value hides it on every row.
     */
    private int manualConfirmation;
    /**
     * Lower bound on the loaded count for the manual-confirm button to show.
     */
    private int manualConfirmationQty;


    /**
     * Permissions and parameters are read once here, so later changes reach the list only through
     * a new adapter.
     */
    public VoyageLoadingAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.voyage_load_item_voyage_loading);
        selectVoyageLoad = new PermissionAccess(X.app()).hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_SELECT.toString());
        selectSignVoyageLoad = new PermissionAccess(X.app()).hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_SELECT_SIGn.toString());
        //配置参数-手工确认
        manualConfirmation = new ConfigSystemAccess(X.app()).queryParamValue("manualConfirmation");
        //配置参数-运单件数大于多少时，显示“确认”
        manualConfirmationQty = new ConfigSystemAccess(X.app()).queryParamValue("manualConfirmationQty");

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, VoyageLoadingItemBean model) {
        helper.setChecked(R.id.item_voyage_loading_select_cbx,model.isSelect());
        // Loaded-count color: black when nothing is loaded. Otherwise it is green when the stock
        // count is 0 and red when it isn't. Example: loaded 3 with stock 0 is green; loaded 3 with
        // stock 2 is red.
        if(model.getSelectQty()==0){
            helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_black));
        }else{
            if(model.getLocalQty() == 0){
                helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_green));
            }else{
                helper.setTextColor(R.id.item_voyage_loading_loadQty_tv, X.app().getResources().getColor(R.color.base_character_color_red));
            }
        }

        // A switch on a String throws NullPointerException when getServiceLevel is null. Codes
        // other than these three show the order number in black.
        switch (model.getServiceLevel()){
            case "13101":
                //服务等级 1级为绿色
                helper.setTextColor(R.id.item_voyage_loading_orderNo_tv,ContextCompat.getColor(mContext, R.color.base_service_level_green));
                break;
            case "13102":
                //服务等级 2级为橙色
                helper.setTextColor(R.id.item_voyage_loading_orderNo_tv,ContextCompat.getColor(mContext, R.color.base_service_level_orange));
                break;
            case "13103":
                //服务等级 3级为粉红色
                helper.setTextColor(R.id.item_voyage_loading_orderNo_tv,ContextCompat.getColor(mContext, R.color.base_service_level_pink));
                break;
            default:
                helper.setTextColor(R.id.item_voyage_loading_orderNo_tv,ContextCompat.getColor(mContext, R.color.base_character_color_black));
                break;
        }
        helper.setText(R.id.item_voyage_loading_orderNo_tv,model.getNo());
        helper.setText(R.id.item_voyage_loading_itemDesc_tv,model.getItemDesc());
        // String.valueOf keeps the counts from being passed to setText as a resource id.
        helper.setText(R.id.item_voyage_loading_totalQty_tv,String.valueOf(model.getItemQty()));
        helper.setText(R.id.item_voyage_loading_stockQty_tv,String.valueOf(model.getLocalQty()));
        helper.setText(R.id.item_voyage_loading_loadQty_tv,String.valueOf(model.getSelectQty()));

        // Freight is passed to judgmentCostValue as text, built by concatenating it with an empty
        // string.
        helper.setText(R.id.item_voyage_loading_amountFright_tv, CommonUtil.judgmentCostValue(model.getAmountFreight() + ""));

        // Detail applies only when BarcodeType classifies the number as an order. Any other number
        // hides it.
        if(BarcodeType.barcodeType(model.getNo()) == BarcodeType.ORDER){
            helper.setVisibility(R.id.item_voyage_loading_detail_btn,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.item_voyage_loading_detail_btn,View.GONE);
        }
        // Unload is offered only once at least one piece is loaded.
        if(model.getSelectQty()>0){
            helper.setVisibility(R.id.item_voyage_loading_unload_btn,View.VISIBLE);
        }else{
            helper.setVisibility(R.id.item_voyage_loading_unload_btn,View.GONE);
        }
        //没有选择多选的权限,巴枪权限
        if(!selectVoyageLoad && !selectSignVoyageLoad){
            helper.setVisibility(R.id.item_voyage_loading_select_cbx,View.GONE);
        }else{
            helper.setVisibility(R.id.item_voyage_loading_select_cbx,View.VISIBLE);
        }

        // Manual confirm shows only for partial loads at or above the threshold. Example with item
        // quantity 10 and threshold 5: loaded 7 shows it, while loaded 10 or loaded 3 hides it.
        if(manualConfirmation == 1){
            if(model.getSelectQty() < model.getItemQty() && model.getSelectQty() >= manualConfirmationQty){
                helper.setVisibility(R.id.item_voyage_loading_manualConfirm_btn,View.VISIBLE);
            }else {
                helper.setVisibility(R.id.item_voyage_loading_manualConfirm_btn,View.GONE);
            }
        }else{
            helper.setVisibility(R.id.item_voyage_loading_manualConfirm_btn,View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.item_voyage_loading_root_layout);
        helper.setItemChildClickListener(R.id.item_voyage_loading_unload_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_detail_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_uploadException_btn);
        helper.setItemChildClickListener(R.id.item_voyage_loading_manualConfirm_btn);
        // The checkbox reports checked changes, not taps, through the item-child checked-change
        // listener.
        helper.setItemChildCheckedChangeListener(R.id.item_voyage_loading_select_cbx);
    }

    /**
     * Clears the flag on every item and notifies each position so its checkbox redraws. An empty
     * list does nothing.
     */
    public void clearAllSelect() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
            notifyItemChanged(i);
        }
    }

    /**
     * Mirror of clearAllSelect. It sets every flag to true and redraws each row, whether or not
     * the checkbox is visible.
     */
    public void selectAll(){
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(true);
            notifyItemChanged(i);
        }
    }
}
