/*
 * Connects MyCollectionActivity's five menu rows to its open method: the constructor finds each
 * required view in the source tree, keeps it in a field and installs a debouncing click listener
 * that passes the clicked view on. unbind reverses this by removing every listener and dropping
 * the references, and may run only once per binding.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class MyCollectionActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private MyCollectionActivity target;

  private View viewTvArticle;
  private View viewTvNameCard;
  private View viewTvVideoSpeech;
  private View viewTvRecordSpeech;
  private View viewTvMovie;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The one-argument form binds against the activity's decor view, so the rows are found
    // anywhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed row id surfaces when the activity binds.
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'open'");
    viewTvArticle = view;
    // The debouncing listener ignores clicks in rapid succession, so a quick double tap launches
    // one list rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_card, "method 'open'");
    viewTvNameCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_speech, "method 'open'");
    viewTvVideoSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_speech, "method 'open'");
    viewTvRecordSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie, "method 'open'");
    viewTvMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvArticle.setOnClickListener(null);
    viewTvArticle = null;
    viewTvNameCard.setOnClickListener(null);
    viewTvNameCard = null;
    viewTvVideoSpeech.setOnClickListener(null);
    viewTvVideoSpeech = null;
    viewTvRecordSpeech.setOnClickListener(null);
    viewTvRecordSpeech = null;
    viewTvMovie.setOnClickListener(null);
    viewTvMovie = null;

    super.unbind();
  }
}
