/*
 * Connects RecommendHeadLineActivity's fields and click methods to the views in its layout. The
 * constructor finds twelve views for the activity's fields and attaches click listeners to seven
 * views. tv_operate calls operate, the five delete icons call deleteTag with the tapped view, and
 * ll_recommend calls selectRecommend. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener after the activity's fields have been cleared.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class RecommendHeadLineActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private RecommendHeadLineActivity target;

  /**
   * These references are kept because unbind sets the activity's copies to null before it removes
   * the listeners. ll_recommend has no activity field at all.
   */
  private View operateView;

  private View ivDeleteOneView;

  private View ivDeleteTwoView;

  private View ivDeleteThreeView;

  private View ivDeleteFourView;

  private View ivDeleteFiveView;

  private View llRecommendView;

  @UiThread
  public RecommendHeadLineActivity_ViewBinding(RecommendHeadLineActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendHeadLineActivity_ViewBinding(RecommendHeadLineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView followed by castView is used wherever a view needs both a field and a
    // listener. The description string names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'operate'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    operateView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // double tap on send does not call operate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts the view in
    // one step.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.etTagOne = Utils.findRequiredViewAsType(source, R.id.et_tag_one, "field 'etTagOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_one, "field 'ivDeleteOne' and method 'deleteTag'");
    target.ivDeleteOne = Utils.castView(view, R.id.iv_delete_one, "field 'ivDeleteOne'", ImageView.class);
    ivDeleteOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because deleteTag switches on its id to choose which field
        // to clear.
        target.deleteTag(p0);
      }
    });
    target.etTagTwo = Utils.findRequiredViewAsType(source, R.id.et_tag_two, "field 'etTagTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_two, "field 'ivDeleteTwo' and method 'deleteTag'");
    target.ivDeleteTwo = Utils.castView(view, R.id.iv_delete_two, "field 'ivDeleteTwo'", ImageView.class);
    ivDeleteTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTag(p0);
      }
    });
    target.etTagThree = Utils.findRequiredViewAsType(source, R.id.et_tag_three, "field 'etTagThree'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_three, "field 'ivDeleteThree' and method 'deleteTag'");
    target.ivDeleteThree = Utils.castView(view, R.id.iv_delete_three, "field 'ivDeleteThree'", ImageView.class);
    ivDeleteThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTag(p0);
      }
    });
    target.etTagFour = Utils.findRequiredViewAsType(source, R.id.et_tag_four, "field 'etTagFour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_four, "field 'ivDeleteFour' and method 'deleteTag'");
    target.ivDeleteFour = Utils.castView(view, R.id.iv_delete_four, "field 'ivDeleteFour'", ImageView.class);
    ivDeleteFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTag(p0);
      }
    });
    target.etTagFive = Utils.findRequiredViewAsType(source, R.id.et_tag_five, "field 'etTagFive'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_five, "field 'ivDeleteFive' and method 'deleteTag'");
    target.ivDeleteFive = Utils.castView(view, R.id.iv_delete_five, "field 'ivDeleteFive'", ImageView.class);
    ivDeleteFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTag(p0);
      }
    });
    // ll_recommend is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'selectRecommend'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRecommend();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendHeadLineActivity target = this.target;
    // target is set to null just below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperate = null;
    target.tvClassify = null;
    target.etTagOne = null;
    target.ivDeleteOne = null;
    target.etTagTwo = null;
    target.ivDeleteTwo = null;
    target.etTagThree = null;
    target.ivDeleteThree = null;
    target.etTagFour = null;
    target.ivDeleteFour = null;
    target.etTagFive = null;
    target.ivDeleteFive = null;

    // Removing each listener ends the listener's reference to the activity, which it holds through
    // the captured target.
    operateView.setOnClickListener(null);
    operateView = null;
    ivDeleteOneView.setOnClickListener(null);
    ivDeleteOneView = null;
    ivDeleteTwoView.setOnClickListener(null);
    ivDeleteTwoView = null;
    ivDeleteThreeView.setOnClickListener(null);
    ivDeleteThreeView = null;
    ivDeleteFourView.setOnClickListener(null);
    ivDeleteFourView = null;
    ivDeleteFiveView.setOnClickListener(null);
    ivDeleteFiveView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
