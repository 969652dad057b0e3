// Stand-in for XDroidMvp's XLazyFragment: the MVP base fragment on rxlifecycle3's RxFragment,
// whose layout and initData wait until the page is first shown.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class XLazyFragment<P extends IPresent> extends RxFragment implements IView<P> {

    protected Activity context;
    private P p;
    private RxPermissions rxPermissions;
    /** Holds the page while it is hidden (user-visible hint false); the layout goes in later. */
    private FrameLayout lazyRoot;
    private Bundle savedState;
    private boolean inited;
    private boolean resumed;
    private boolean lazyStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        lazyRoot = new FrameLayout(inflater.getContext());
        return lazyRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lazyRoot == null) {
            init(view);
        }
    }

    private void init(View view) {
        inited = true;
        ButterKnife.bind(this, view);
        if (useEventBus()) {
            bindEvent();
        }
        initData(savedState);
    }

    /**
     * A page is shown while resumed, user-visible and not hidden: a pending layout is inflated
     * and bound, then onStartLazy and onResumeLazy run, once per showing.
     */
    private void checkShown() {
        boolean shown = resumed && getUserVisibleHint() && !isHidden();
        if (shown && !inited && lazyRoot != null) {
            LayoutInflater.from(lazyRoot.getContext()).inflate(getLayoutId(), lazyRoot, true);
            init(lazyRoot);
        }
        if (shown && inited && !lazyStarted) {
            lazyStarted = true;
            onStartLazy();
            onResumeLazy();
        } else if (!shown) {
            lazyStarted = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        checkShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        checkShown();
    }

    /** Runs each time the page is shown, after initData. */
    protected void onStartLazy() {
    }

    /** Runs right after onStartLazy. */
    protected void onResumeLazy() {
    }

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
            rxPermissions = new RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    /** bindEvent runs again with a new view, so its subscriptions end with this one. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
        lazyRoot = null;
        inited = false;
        lazyStarted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
        }
        p = null;
    }
}
