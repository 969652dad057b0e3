// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view shown on top while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
