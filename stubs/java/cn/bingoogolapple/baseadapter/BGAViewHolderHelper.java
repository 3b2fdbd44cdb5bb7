// Stand-in for bga-baseadapter (not served by the registry): the served older bga-adapter's view holder helper under the new package.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;

public class BGAViewHolderHelper extends cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper {
    BGAViewHolderHelper(RecyclerView recyclerView, BGARecyclerViewHolder holder) {
        super(recyclerView, holder);
    }
}
