/*
 * Base activity for MVP screens that listens for RongIM messages from onCreate until onDestroy.
 * When a subclass opts in through isShowNewMsgDialog and the current user's new-message setting is
 * on, each incoming message opens a confirm dialog, and its sure button passes that message to the
 * listener given to setMsgListener. A flag gates the loading dialog so only the first show after a
 * close, and the first close after a show, reach LoadingDialogFragment. Helpers turn network
 * errors into centred toasts, pad a header for the status bar, hide the keyboard and fill an
 * empty-state block.
 */
package com.mivivan.spiderletter.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.widget.CurrencyDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.UserConfigCache;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {

  protected final String TAG = getClass().getSimpleName();

  /**
   * Assigned in onCreate just after the listener is registered, and read by the listener only once
   * isShowNewMsgDialog has returned true.
   */
  private UserConfigCache userConfigCache;
  //是否显示等待对话框
  private boolean mIsLoadDialogShowing = false;
  //消息监听
  private RongIMClient.OnReceiveMessageWrapperListener imMessageLister =
      new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int i, boolean b, boolean b1) {
          // Both checks must pass: the subclass opt-in first, then the stored per-user flag for
          // the logged-in user id.
          if ( isShowNewMsgDialog() &&
              userConfigCache.getNewMessageShow(RongIM.getInstance().getCurrentUserId())) {
            CurrencyDialog.showCurrencyDialog(BaseActivity.this, getString(R.string.new_message),
                getString(R.string.new_msg_tip), new CurrencyDialog.onSureListener() {
                  @Override
                  public void onSureClick() {
                    // The listener is read at click time, so one set after the dialog opened still
                    // receives the message; with none set, the click forwards nothing.
                    if ( mMsgListener != null ) {
                      mMsgListener.NewMsgCallback(message);
                    }
                  }
                });
          }
          // False is returned on every path, whether or not a dialog was shown.
          return false;
        }
      };
  private NewMsgListener mMsgListener = null;

  //消息监听回调
  public interface NewMsgListener {
    void NewMsgCallback(Message message);
  }

  /**
   * 子类调用
   */
  public void setMsgListener(NewMsgListener msgListener) {
    mMsgListener = msgListener;
  }

  /**
   * 是否尝试显示收到新消息弹窗
   *
   * @return 是否显示
   */
  public boolean isShowNewMsgDialog() {
    // Defaults to false, so screens that don't override this never show the dialog.
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RongIM.addOnReceiveMessageListener(imMessageLister);
    userConfigCache = new UserConfigCache(this);
  }


  @Override
  public void showLoadDialog() {
    // A second show while the flag is set returns here, so repeated calls don't reach
    // LoadingDialogFragment again.
    if ( mIsLoadDialogShowing ) {
      return;
    }
    mIsLoadDialogShowing = true;
    LoadingDialogFragment.showLoadingDialogFragment(this, true);
  }

  @Override
  public void closeLoadDialog() {
    if ( !mIsLoadDialogShowing ) {
      return;
    }
    mIsLoadDialogShowing = false;
    LoadingDialogFragment.dismissLoadingDialogFragment(this);
  }
  /**
   * 显示网络错误
   *
   * @param error 错误
   */
  public void showNetError(NetError error) {
    // A null error, or one with an empty message, falls back to the generic network_error string.
    if ( error != null && !TextUtils.isEmpty(error.getMessage()) ) {
      toast(error.getMessage());
    } else {
      toast(this.getString(R.string.network_error));
    }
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
    // Uses the application context rather than the activity.
    ToastManager.showToastInCenter(getApplicationContext(), message);
  }

  /**
   * 修复状态栏
   *
   * @param view 与状态栏等高的view
   */
  public void fixNav(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The height grows by the status bar height and the same amount becomes top padding, so the
    // original content area stays below the bar: a 48px header with a 24px bar becomes 72px with
    // 24px padding. Each call adds it again.
    layoutParams.height += DeviceUtils.getStatusHeight(context);
    view.setLayoutParams(layoutParams);
    view.setPadding(0, DeviceUtils.getStatusHeight(context), 0, 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the listener added in onCreate so it no longer calls back into this finished
    // activity.
    RongIM.removeOnReceiveMessageListener(imMessageLister);
  }

  /**
   * 关闭键盘
   *
   * @param view 任意view
   */
  public void hideKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides only if the input service is available; the view's window token picks the window.
    if ( imm != null ) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * 设置EmptyView文本
   *
   * @param isShow 是否显示
   * @param tips 显示文本
   * @param icon 显示icon
   */
  public void settingEmptyView(boolean isShow, int tips, int icon) {
    // The current layout must contain ll_empty, tv_empty and iv_empty; text and icon are set even
    // when the block is hidden.
    findViewById(R.id.ll_empty).setVisibility(isShow ? View.VISIBLE : View.GONE);
    ((TextView) findViewById(R.id.tv_empty)).setText(tips);
    ((ImageView) findViewById(R.id.iv_empty)).setImageResource(icon);
  }
}
