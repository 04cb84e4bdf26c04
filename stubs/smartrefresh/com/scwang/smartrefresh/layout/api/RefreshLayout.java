// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as the listeners
// receive it; the app calls its controls on SmartRefreshLayout itself.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
