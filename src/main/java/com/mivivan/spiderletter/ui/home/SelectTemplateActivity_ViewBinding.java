/*
 * Binds SelectTemplateActivity's views and click handlers and later releases them. The constructor
 * finds each required view under the given root, casts it, and stores it in the activity's field.
 * For the six tabs it also keeps the view and attaches a debounced click listener that calls the
 * tab's method. unbind undoes all of this in one pass and throws if the binding was already
 * cleared.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SelectTemplateActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SelectTemplateActivity target;

  /**
   * The six tab views are kept only so that unbind can remove their listeners.
   */
  private View circleClick;
  private View stageClick;
  private View letterClick;
  private View visitorClick;
  private View recordClick;
  private View videoClick;

  public SelectTemplateActivity_ViewBinding(SelectTemplateActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTemplateActivity_ViewBinding(final SelectTemplateActivity target, View source) {
    // The base class binds its own views before this class binds the tabs.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and the method for the error
    // message. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'tvCircle' and method 'circle'");
    target.tvCircle = Utils.castView(view, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    circleClick = view;
    // The debounced listener ignores repeat clicks until the current click has been handled, so a
    // quick double tap loads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'stage'");
    target.tvStage = Utils.castView(view, R.id.tv_stage, "field 'tvStage'", TextView.class);
    stageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter, "field 'tvLetter' and method 'letter'");
    target.tvLetter = Utils.castView(view, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    letterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.letter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor' and method 'visitor'");
    target.tvVisitor = Utils.castView(view, R.id.tv_visitor, "field 'tvVisitor'", TextView.class);
    visitorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'record'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    recordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'video'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    videoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
    // The list has no click handler, so no view reference is kept for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectTemplateActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCircle = null;
    target.tvStage = null;
    target.tvLetter = null;
    target.tvVisitor = null;
    target.tvRecord = null;
    target.tvVideo = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    circleClick.setOnClickListener(null);
    circleClick = null;
    stageClick.setOnClickListener(null);
    stageClick = null;
    letterClick.setOnClickListener(null);
    letterClick = null;
    visitorClick.setOnClickListener(null);
    visitorClick = null;
    recordClick.setOnClickListener(null);
    recordClick = null;
    videoClick.setOnClickListener(null);
    videoClick = null;

    // The base bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
