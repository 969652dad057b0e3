/*
 * Connects CreateNoticeActivity's bound fields and click methods to views in its layout using
 * Butter Knife, and undoes that wiring in unbind. The constructor looks up each required view by
 * id and casts it to the field's type. For each clickable view it stores the view and attaches a
 * debouncing listener that forwards to the activity method. unbind must run once after binding; it
 * clears the activity fields and listeners before the base class unbinds its own views.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class CreateNoticeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private CreateNoticeActivity target;

  /**
   * Held only so unbind can detach the click listeners; the activity's fields are cleared
   * separately.
   */
  private View publishClickable;
  private View anchorClickable;
  private View signTimeClickable;
  private View beginTimeClickable;

  @UiThread
  public CreateNoticeActivity_ViewBinding(CreateNoticeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNoticeActivity_ViewBinding(final CreateNoticeActivity target, View source) {
    // The base binding runs first and binds the inherited views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publish'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishClickable = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap does not run publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvConvener = Utils.findRequiredViewAsType(source, R.id.tv_convener, "field 'tvConvener'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor' and method 'anchor'");
    target.llAnchor = Utils.castView(view, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    anchorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anchor();
      }
    });
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_time, "field 'llSignTime' and method 'signTime'");
    target.llSignTime = Utils.castView(view, R.id.ll_sign_time, "field 'llSignTime'", LinearLayout.class);
    signTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signTime();
      }
    });
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvJoinObject = Utils.findRequiredViewAsType(source, R.id.tv_join_object, "field 'tvJoinObject'", TextView.class);
    // ll_begin_time has a click handler but no field, so only the clickable reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "method 'beginTime'");
    beginTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginTime();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNoticeActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.tvName = null;
    target.tvConvener = null;
    target.llAnchor = null;
    target.tvAnchor = null;
    target.tvCreateTime = null;
    target.tvBeginTime = null;
    target.llSignTime = null;
    target.tvSignTime = null;
    target.tvJoinObject = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    publishClickable.setOnClickListener(null);
    publishClickable = null;
    anchorClickable.setOnClickListener(null);
    anchorClickable = null;
    signTimeClickable.setOnClickListener(null);
    signTimeClickable = null;
    beginTimeClickable.setOnClickListener(null);
    beginTimeClickable = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
