/*
 * A GridLayoutManager subclass that adds only a constructor, which forwards context, span count,
 * orientation and reverseLayout unchanged; measuring and layout are all inherited.
 */
package com.prironor.main.modulebase.transferexception;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局, 在滚动视图里按全部内容测量高度 (wrap_content)
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
