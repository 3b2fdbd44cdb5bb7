// Stand-in for SmartRefreshLayout (not served by the registry): what the layout is doing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
