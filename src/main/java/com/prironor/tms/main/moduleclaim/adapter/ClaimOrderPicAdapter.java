/*
 * Shows each image already uploaded for a claim, binding one item layout per server-relative path
 * in the model list.
 */
package com.prironor.tms.main.moduleclaim.adapter;

import android.support.v7.widget.RecyclerView;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.img.ImgLoader;
import com.prironor.tms.main.moduleclaim.R;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 理赔单已上传的图片 (服务器上的地址)
 */
public class ClaimOrderPicAdapter extends BGARecyclerViewAdapter<String> {

    public ClaimOrderPicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.claim_item_order_pic);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        // The model is joined directly after Config.baseIp with no separator added. A base B and a
        // path p load B + p exactly, so any slash must already be in one of them.
        ImgLoader.bindImg(mContext, Config.baseIp + model, helper.getImageView(R.id.claim_orderPic_iv));
    }
}
