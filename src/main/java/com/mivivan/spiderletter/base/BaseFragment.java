/*
 * Base fragment for lazy-loading MVP screens, giving fragments the same loading-dialog gate,
 * network-error toast, status-bar padding and empty-state helpers as the activity base. Dialog and
 * toast calls go through the host activity, so they need the fragment to be attached.
 */
package com.mivivan.spiderletter.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;

public abstract class BaseFragment<P extends IPresent> extends XLazyFragment<P> {

  //是否显示等待对话框
  private boolean mIsLoadDialogShowing = false;

  /**
   * 显示等待对话框
   */
  @Override
  public void showLoadDialog() {
    // This flag belongs to the fragment alone; the host activity keeps its own separate flag.
    if ( mIsLoadDialogShowing ) {
      return;
    }
    mIsLoadDialogShowing = true;
    // requireActivity throws if the fragment is not attached to an activity.
    LoadingDialogFragment.showLoadingDialogFragment(requireActivity(), true);
  }

  @Override
  public void closeLoadDialog() {
    if ( !mIsLoadDialogShowing ) {
      return;
    }
    mIsLoadDialogShowing = false;
    LoadingDialogFragment.dismissLoadingDialogFragment(requireActivity());
  }

  /**
   * 显示网络错误
   *
   * @param error 错误
   */
  public void showNetError(NetError error) {
    if ( error != null && !TextUtils.isEmpty(error.getMessage()) ) {
      toast(error.getMessage());
    } else {
      toast(this.getString(R.string.network_error));
    }
  }

  /**
   * 修复状态栏
   *
   * @param view 与状态栏等高的view
   */
  public void fixNav(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Same sizing as the activity version: height and top padding both grow by the status bar
    // height on every call.
    layoutParams.height += DeviceUtils.getStatusHeight(context);
    view.setLayoutParams(layoutParams);
    view.setPadding(0, DeviceUtils.getStatusHeight(context), 0, 0);
  }

  public void toast(int resId) {
    toast(getString(resId));
  }

  /**
   * 显示tips
   *
   * @param message tips
   */
  public void toast(String message) {
    // Shows the toast through the host activity's base context.
    ToastManager.showToastInCenter(requireActivity().getBaseContext(), message);
  }

  /**
   * 设置EmptyView文本
   *
   * @param isShow 是否显示
   * @param tips 显示文本
   * @param icon 显示icon
   */
  public void settingEmptyView(boolean isShow, int tips, int icon) {
    // getView is null before the view is created or after it is destroyed, and the three
    // empty-state ids must exist in this fragment's layout.
    getView().findViewById(R.id.ll_empty).setVisibility(isShow ? View.VISIBLE : View.GONE);
    ((TextView) getView().findViewById(R.id.tv_empty)).setText(tips);
    ((ImageView) getView().findViewById(R.id.iv_empty)).setImageResource(icon);
  }
}
