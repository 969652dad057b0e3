// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a line of text under the list.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Only the loading or no-more text is shown. The library's footer also has icons and texts for
 * pulling, release and finish.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setNoMoreData(false);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}
