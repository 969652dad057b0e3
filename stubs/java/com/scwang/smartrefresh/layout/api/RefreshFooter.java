// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    /** Translate moves the content up by the footer's height while it shows. */
    SpinnerStyle getSpinnerStyle();

    /** Shows that the list has no more pages. */
    void setNoMoreData(boolean noMoreData);
}
