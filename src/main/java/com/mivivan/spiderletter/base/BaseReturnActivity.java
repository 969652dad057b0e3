/*
 * Activity base with a title bar whose back icon acts like the system back button, plus setters
 * for the title text.
 */
package com.mivivan.spiderletter.base;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.mivivan.spiderletter.R;

public abstract class BaseReturnActivity<P extends IPresent> extends BaseActivity<P> {

  @BindView(R.id.tv_title) protected TextView tvTitle;

  protected void setNavTitle(int title) {
    tvTitle.setText(title);
  }

  protected void setNavTitle(String title) {
    tvTitle.setText(title);
  }

  /**
   * The click is wired by the generated binding, which debounces it.
   */
  @OnClick(R.id.iv_back) public void back() {
    onBackPressed();
  }
}
