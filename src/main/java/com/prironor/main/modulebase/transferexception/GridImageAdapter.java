/*
 * RecyclerView adapter showing image paths in a grid, with one trailing "add" cell while fewer
 * than selectMax images are shown. A click on the add cell goes to OnAddPicClickListener, and a
 * click on an image goes to OnItemClickListener. setList stores the caller's list reference itself
 * and refreshes the whole grid.
 */
package com.prironor.main.modulebase.transferexception;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prironor.main.core.util.img.ImgLoader;
import com.prironor.main.modulebase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的图片网格; 不足 selectMax 张时最后一格为"添加"
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    private List<String> mList = new ArrayList<>();
    /**
     * Defaults to 0, which hides the add cell until setSelectMax sets a larger value; changing it
     * does not itself refresh the grid.
     */
    private int selectMax;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * 已选图片数
     */
    public int getSize() {
        return mList.size();
    }

    public void setList(List<String> list) {
        // list must be non-null, because getItemCount reads its size.
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 3 images gives 4 cells, the last one being add; with 9 images
        // there are exactly 9 cells and no add cell.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.base_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // The add cell is always the position just past the last image, so position ==
        // mList.size() identifies it.
        if (position == mList.size()) {
            ImgLoader.bindImg(mContext, R.mipmap.base_add_photo, imageView);
            imageView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            ImgLoader.bindImg(mContext, mList.get(position), imageView);
            // getAdapterPosition is read at click time, so the index follows later inserts or
            // removals. mOnItemClickListener must be set before any image cell is clicked.
            imageView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
