/*
 * Connects NewsDetailActivity's view fields and click handlers to the views found under a root
 * view, and undoes that in unbind. The constructor looks up each required id and casts it to the
 * field's type. For the avatar, focus, share, comment-count and like views it also installs a
 * debouncing listener that calls friend, focus, share, comment or praise on the activity. Those
 * five views are kept in fields of their own so that unbind can detach the listeners. The
 * BaseReturnActivity binding runs first in the constructor and last in unbind.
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
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.JzvdStdShowTitleAfterFullscreen;

public class NewsDetailActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private NewsDetailActivity target;

  /**
   * Clickable views are kept only so that their listeners can be removed in unbind.
   */
  private View avatarClickView;
  private View focusClickView;
  private View shareClickView;
  private View commentClickView;
  private View likeClickView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    // The base class binds its own views before these fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.tvNewsName = Utils.findRequiredViewAsType(source, R.id.tv_news_name, "field 'tvNewsName'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'friend'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // friend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'focus'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    focusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    target.mJzVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video_player, "field 'mJzVideoPlayer'", JzvdStdShowTitleAfterFullscreen.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'share'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum' and method 'comment'");
    target.mTvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.mTvCommentNew = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'mTvCommentNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'praise'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'mTvViewNum'", TextView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    target.mTvCommNum = Utils.findRequiredViewAsType(source, R.id.tv_comm_num, "field 'mTvCommNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvNewsName = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFocus = null;
    target.mJzVideoPlayer = null;
    target.mTvShare = null;
    target.mTvCommentNum = null;
    target.mTvCommentNew = null;
    target.mTvLike = null;
    target.mRvList = null;
    target.mTvViewNum = null;
    target.mLlView = null;
    target.mTvCommNum = null;

    // The listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    focusClickView.setOnClickListener(null);
    focusClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
