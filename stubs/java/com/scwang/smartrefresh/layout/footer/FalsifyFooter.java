// Stand-in for SmartRefreshLayout 1.x's FalsifyFooter: an empty footer, so pulling up loads more
// with nothing shown.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FalsifyFooter extends View implements RefreshFooter {

    public FalsifyFooter(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
    }

    @Override
    public View getView() {
        return this;
    }
}
