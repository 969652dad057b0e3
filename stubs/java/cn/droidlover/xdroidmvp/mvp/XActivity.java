// Stand-in for XDroidMvp's XActivity: the MVP base screen on rxlifecycle3's RxAppCompatActivity.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.githang.statusbar.StatusBarCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {

    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;

    /**
     * Sets the layout, binds its checked-in X_ViewBinding, then bindEvent (when useEventBus) and
     * initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        if (useEventBus()) {
            bindEvent();
        }
        initData(savedInstanceState);
    }

    /** Made by newP() on first use and attached to this screen. */
    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void showLoadDialog() {
    }

    @Override
    public void closeLoadDialog() {
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /**
     * Content is laid out under a transparent status bar (fixNav makes room); light means dark
     * status icons.
     */
    public void setTransparentStatus(boolean light) {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT, light);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setStatusColor(int color, boolean light) {
        StatusBarCompat.setStatusBarColor(this, color, light);
    }

    /** Lifecycle-bound streams complete first (super), then bus subscriptions and the present go. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        if (p != null) {
            p.detachV();
        }
        p = null;
    }
}
