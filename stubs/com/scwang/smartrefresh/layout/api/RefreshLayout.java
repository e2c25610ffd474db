// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what the refresh and load-more
// listeners receive to end or steer the current refresh / load-more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Starts a refresh as if pulled down: the refresh listener is called. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    /** With no more data, load-more is no longer started. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    // Two setters that the callers use under their obfuscated letters only, always in pairs with
    // the same value (false when a refresh starts, true when the last page is in); the calls do
    // not show which setting each one is, so the layout only keeps the values.

    RefreshLayout u(boolean value);

    RefreshLayout v(boolean value);
}
