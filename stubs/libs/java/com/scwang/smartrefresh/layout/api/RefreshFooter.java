// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a view shown below the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState state);
}
