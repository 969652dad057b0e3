// Stand-in for XDroidMvp's IView: what a screen (XActivity, XLazyFragment) offers to its present.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

public interface IView<P> {

    /** Called once the layout is set and bound. */
    void initData(Bundle savedInstanceState);

    int getLayoutId();

    /** The present this screen uses, or null for none. */
    P newP();

    /** When true, bindEvent() runs before initData. */
    boolean useEventBus();

    void bindEvent();

    void showLoadDialog();

    void closeLoadDialog();
}
