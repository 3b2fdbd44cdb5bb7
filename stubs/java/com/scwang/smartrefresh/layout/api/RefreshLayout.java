// Stand-in for SmartRefreshLayout (not served by the registry): what callers do with the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableLoadMore(boolean enabled);

    RefreshState getState();

    void finishRefresh();

    void finishLoadMore();
}
