// Stand-in for SmartRefreshLayout's RefreshLayout interface: the calls the app makes on the layout it is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
