/*
 * Recycler adapter for move-warehouse records that binds each record's move status text, order
 * number, department, goods, amount, time and reason. Clicks on the print-label and confirm-into
 * buttons go out through the adapter's item-child click listener. The print button's visibility
 * comes from a permission looked up while view holders set up those listeners.
 */
package com.prironor.main.modulemovewarehouse.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulemovewarehouse.R;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

public class MoveWarehouseAdapter extends BGARecyclerViewAdapter<MoveWarehouseByMoveUserBean> {

    /**
     * Status codes compared with getMoveStatus in fillData: 20201 shows 移库中 and 20202 shows 已入库.
     */
    private String MOVEING = "20201";
    private String MOVEED = "20202";

    /**
     * Set once in the constructor; fillData calls equals on it for every row.
     */
    private String mFlag;

    private boolean mPrintLabel;//是否打印条形码

    public MoveWarehouseAdapter(RecyclerView recyclerView, String flag) {
        super(recyclerView, R.layout.move_warehouse_list_item);
        mFlag = flag;

    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        helper.setItemChildClickListener(R.id.move_warehouse_printLabel_btn);
        helper.setItemChildClickListener(R.id.move_warehouse_sure_into_btn);

        // Looked up again for each new view holder and stored in one field shared by all rows,
        // which every later fillData reads.
        mPrintLabel = new PermissionAccess(mContext)
                .hasPermissionByCode(MenuPressionStatus.MOVE_WAREHOUSE_PRINT_LABEL.toString());

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MoveWarehouseByMoveUserBean model) {
        // mFlag must not be null. Values other than "1" and "2", and unknown statuses, leave the
        // status text empty.
        helper.setText(R.id.move_warehouse_move_status_tv, "");
        // The status text is cleared first because holders are recycled, so an unmatched row would
        // otherwise keep an older row's text. Both flag values use the same mapping, and
        // getMoveStatus must not be null since equals is called on it.
        if (mFlag.equals("1")) {
            if (model.getMoveStatus().equals(MOVEING)) {
                helper.setText(R.id.move_warehouse_move_status_tv, "移库中");
            } else if (model.getMoveStatus().equals(MOVEED)) {
                helper.setText(R.id.move_warehouse_move_status_tv, "已入库");
            }

        } else if (mFlag.equals("2")){
            if (model.getMoveStatus().equals(MOVEING)) {
                helper.setText(R.id.move_warehouse_move_status_tv, "移库中");
            } else if (model.getMoveStatus().equals(MOVEED)) {
                helper.setText(R.id.move_warehouse_move_status_tv, "已入库");
            }
        }

        //无打印权限时隐藏条形码打印按钮
        helper.setVisibility(R.id.move_warehouse_printLabel_btn,mPrintLabel?View.VISIBLE:View.GONE);

        helper.setText(R.id.move_warehouse_move_orderNum_tv,model.getOrderNo());
        helper.setText(R.id.move_warehouse_move_depart_tv,model.getIntoDeptName());
        // Joins the three values, each passed through CommonUtil.judgmentTxtValue, with four
        // spaces after the description and one space before the package value.
        helper.setText(R.id.move_warehouse_goods_info_tv, CommonUtil.judgmentTxtValue(model.getItemDesc()) + "    " + CommonUtil.judgmentTxtValue(model.getItemQty()) + " " + CommonUtil.judgmentTxtValue(model.getItemPkgValue()));
        // Prefixing an empty string turns the amount into text before it is set.
        helper.setText(R.id.move_warehouse_move_num_tv,""+model.getMoveAmount());
        helper.setText(R.id.move_warehouse_move_time_tv, DateUtil.formatLongDate(model.getMoveTime()));
        helper.setText(R.id.move_warehouse_move_reason_tv,model.getMoveReason());
    }



}
