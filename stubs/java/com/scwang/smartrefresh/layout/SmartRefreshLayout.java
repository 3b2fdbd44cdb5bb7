// Stand-in for SmartRefreshLayout (not served by the registry): SwipeRefreshLayout's pull-down refresh, plus load
// more when the content, already at its end, is dragged up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> {
            state = RefreshState.Refreshing;
            listener.onRefresh(this);
        });
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public void finishRefresh() {
        state = RefreshState.None;
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        state = RefreshState.None;
    }

    /**
     * Load more starts as soon as an upward drag passes the touch slop while the last child is at
     * its end, and no footer is drawn; SmartRefreshLayout shows a footer while it loads.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && enableLoadMore && loadMoreListener != null
                && state == RefreshState.None && downY - ev.getY() > touchSlop
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            state = RefreshState.Loading;
            loadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
