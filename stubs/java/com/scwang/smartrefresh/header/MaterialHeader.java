// Stand-in for SmartRefreshLayout 1.x's MaterialHeader: a spinning progress circle.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, size / 4, 0, size / 4);
        // A stock ProgressBar stands in for the library's own drawn Material circle.
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
