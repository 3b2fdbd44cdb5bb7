// Stand-in for bga-baseadapter (not served by the registry): the served older bga-adapter's RecyclerView adapter
// (data, header/footer adapter, item child listeners), binding through this package's BGAViewHolderHelper.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;

public abstract class BGARecyclerViewAdapter<M> extends cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter<M> {

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        super(recyclerView, defaultItemLayoutId);
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(this, mRecyclerView, LayoutInflater.from(mContext).inflate(viewType, parent, false),
                mOnRVItemClickListener, mOnRVItemLongClickListener);
        BGAViewHolderHelper helper = (BGAViewHolderHelper) holder.getViewHolderHelper();
        helper.setOnItemChildClickListener(mOnItemChildClickListener);
        helper.setOnItemChildCheckedChangeListener(mOnItemChildCheckedChangeListener);
        setItemChildListener(helper, viewType);
        return holder;
    }

    /** Registers the item's child views with the helper's listeners. */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    protected final void fillData(cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper helper, int position, M model) {
        fillData((BGAViewHolderHelper) helper, position, model);
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    private static class Holder extends BGARecyclerViewHolder {
        Holder(BGARecyclerViewAdapter<?> adapter, RecyclerView recyclerView, View itemView,
               BGAOnRVItemClickListener clickListener, BGAOnRVItemLongClickListener longClickListener) {
            super(adapter, recyclerView, itemView, clickListener, longClickListener);
            mViewHolderHelper = new BGAViewHolderHelper(recyclerView, this);
        }
    }
}
