/*
 * ButterKnife binding for TvDetailActivity: the constructor looks up the player, three clickable
 * labels, the new-comment label and the episode list into the activity's fields. It hooks tv_share
 * to share(), tv_comment_num to comment() and tv_score_num to score(). unbind clears every field,
 * detaches the three listeners and then releases the base binding.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.JzvdStdShowTitleAfterFullscreen;

public class TvDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TvDetailActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View tvShareView;
  private View tvCommentNumView;
  private View tvScoreView;

  public TvDetailActivity_ViewBinding(TvDetailActivity target) {
    // Uses the decor view, so every id is searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TvDetailActivity_ViewBinding(final TvDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The player and the list are bound by type only and get no click handler.
    target.mJzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video_player, "field 'mJzVideoPlayer'", JzvdStdShowTitleAfterFullscreen.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'share'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    // Debouncing drops rapid repeat taps, so one burst opens one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum' and method 'comment'");
    target.mTvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    tvCommentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    // Bound as a field only, with no click handler.
    target.mTvCommentNew = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'mTvCommentNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score_num, "field 'mTvScore' and method 'score'");
    target.mTvScore = Utils.castView(view, R.id.tv_score_num, "field 'mTvScore'", TextView.class);
    tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.score();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TvDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzVideoPlayer = null;
    target.mTvShare = null;
    target.mTvCommentNum = null;
    target.mTvCommentNew = null;
    target.mTvScore = null;
    target.mRvList = null;

    // Detaching listeners drops the anonymous classes that hold the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCommentNumView.setOnClickListener(null);
    tvCommentNumView = null;
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
