/*
 * Binds the article screen's views to fields of an ArticleActivity and sends their clicks to its
 * handler methods, on top of what the parent binding class binds. The constructor finds every view
 * under a root view and assigns the typed ones to the activity's fields. It also keeps each
 * clickable view in a field of its own so unbind can detach its listener later. unbind may run
 * only once: it clears the activity's fields, removes the ten click listeners, then lets the
 * superclass release its own bindings.
 */
package com.mivivan.spiderletter.ui.headLines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class ArticleActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; the first unbind sets it to null, which makes
   * any later call throw.
   */
  private ArticleActivity target;

  /**
   * Each of the ten View fields holds a clicked view only so unbind can remove its listener.
   */
  private View avatarView;

  private View focusView;

  private View moreAuthorView;

  private View reportView;

  private View likeView;

  private View spaceView;

  private View collectionView;

  private View shareView;

  private View appreciationView;

  private View commentView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * whole view tree.
   */
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    // The parent binding runs before any article view is looked up.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here, and the error names the quoted field.
    // A layout that drops one of these ids therefore fails when the screen is bound, not at a
    // later click.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast, so the
    // description names both members for the error message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'information'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'focus'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // focus is the only handler here that is given the clicked view.
        target.focus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_author, "field 'mIvMoreAuthor' and method 'moreAuthor'");
    target.mIvMoreAuthor = Utils.castView(view, R.id.iv_more_author, "field 'mIvMoreAuthor'", ImageView.class);
    moreAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreAuthor();
      }
    });
    target.mRvAuthor = Utils.findRequiredViewAsType(source, R.id.rv_author, "field 'mRvAuthor'", RecyclerView.class);
    target.mLlMoreAuthor = Utils.findRequiredViewAsType(source, R.id.ll_more_author, "field 'mLlMoreAuthor'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'mTvViewNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'report'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'zan'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zan();
      }
    });
    target.mTvAppreciationNum = Utils.findRequiredViewAsType(source, R.id.tv_appreciation_num, "field 'mTvAppreciationNum'", TextView.class);
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_space, "field 'mTvSpace' and method 'space'");
    target.mTvSpace = Utils.castView(view, R.id.tv_space, "field 'mTvSpace'", TextView.class);
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.space();
      }
    });
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'collection'");
    target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'share'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // tv_appreciation and tv_comment are bound only for their clicks; the activity gets no field
    // for either.
    view = Utils.findRequiredView(source, R.id.tv_appreciation, "method 'Appreciation'");
    appreciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Appreciation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    ArticleActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvTime = null;
    target.mTvFocus = null;
    target.mIvMoreAuthor = null;
    target.mRvAuthor = null;
    target.mLlMoreAuthor = null;
    target.mTvContent = null;
    target.mTvViewNum = null;
    target.mTvCommentNum = null;
    target.mTvReport = null;
    target.mTvLike = null;
    target.mTvAppreciationNum = null;
    target.llPeople = null;
    target.mRvPeople = null;
    target.mTvSpace = null;
    target.llRelated = null;
    target.mRvComment = null;
    target.mIvCollection = null;
    target.mIvShare = null;
    target.mLlBottom = null;

    // Removing each listener stops the views from holding the anonymous listeners, and those
    // listeners hold the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    moreAuthorView.setOnClickListener(null);
    moreAuthorView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    appreciationView.setOnClickListener(null);
    appreciationView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Runs last, so the superclass clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
