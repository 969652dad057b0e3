/*
 * Connects HomeFragment to its layout: each of its nine @BindView fields is filled from source,
 * and each of the twenty buttons in open's @OnClick list gets a DebouncingOnClickListener that
 * hands the clicked view to target.open. The constructor first lets the base class bind its own
 * views. unbind undoes everything: it nulls the fragment fields, detaches and drops each button,
 * then lets the base class clear its own bindings. A second unbind throws.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * The twenty button views are kept so unbind can detach their listeners. Without them the views
   * would keep the fragment reachable after unbind.
   */
  private View viewLlUser;
  private View viewTvHeadLines;
  private View viewTvPublishLetter;
  private View viewTvCircle;
  private View viewTvLetterSpace;
  private View viewTvQuotations;
  private View viewTvRecordQuotation;
  private View viewTvQuotationSpace;
  private View viewTvStage;
  private View viewTvShoot;
  private View viewTvMovieSpace;
  private View viewTvPublishNews;
  private View viewTvPublishMovie;
  private View viewTvPublishArticle;
  private View viewTvGuestSpace;
  private View viewTvBlog;
  private View viewTvTemplate;
  private View viewTvSecretaryDesk;
  private View viewTvNameCard;
  private View viewTvMaxCard;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Runs first, so the base class's views are bound before this class's fields are set.
    super(target, source);

    this.target = target;

    // Reused for each button in turn. Each one is also saved in its own field for unbind.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted string names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.llArticles = Utils.findRequiredViewAsType(source, R.id.ll_articles, "field 'llArticles'", LinearLayout.class);
    target.llCircles = Utils.findRequiredViewAsType(source, R.id.ll_circles, "field 'llCircles'", LinearLayout.class);
    target.vCircleDot = Utils.findRequiredViewAsType(source, R.id.v_circle_dot, "field 'vCircleDot'", View.class);
    target.vQuotationDot = Utils.findRequiredViewAsType(source, R.id.v_quotation_dot, "field 'vQuotationDot'", View.class);
    target.vStageDot = Utils.findRequiredViewAsType(source, R.id.v_stage_dot, "field 'vStageDot'", View.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    // The description names the method in the error thrown when ll_user is missing.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'open'");
    viewLlUser = view;
    // The debouncing listener drops a click that comes in right after another, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // open decides what to launch from p0's id, so every button shares one handler.
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_lines, "method 'open'");
    viewTvHeadLines = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_letter, "method 'open'");
    viewTvPublishLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle, "method 'open'");
    viewTvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_letter_space, "method 'open'");
    viewTvLetterSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quotations, "method 'open'");
    viewTvQuotations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_quotation, "method 'open'");
    viewTvRecordQuotation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quotation_space, "method 'open'");
    viewTvQuotationSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stage, "method 'open'");
    viewTvStage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoot, "method 'open'");
    viewTvShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie_space, "method 'open'");
    viewTvMovieSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    // tv_publish_news and tv_publish_movie both reach open, which tells them apart by id to send
    // type 1 or 2.
    view = Utils.findRequiredView(source, R.id.tv_publish_news, "method 'open'");
    viewTvPublishNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_movie, "method 'open'");
    viewTvPublishMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_article, "method 'open'");
    viewTvPublishArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guest_space, "method 'open'");
    viewTvGuestSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    // open reads target.memberInfo at click time, so where the blog button goes depends on the
    // latest profile shown.
    view = Utils.findRequiredView(source, R.id.tv_blog, "method 'open'");
    viewTvBlog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "method 'open'");
    viewTvTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secretary_desk, "method 'open'");
    viewTvSecretaryDesk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    // The name-card button also depends on memberInfo at click time: a card flag of 1 shows the
    // card, and anything else opens the editor.
    view = Utils.findRequiredView(source, R.id.tv_name_card, "method 'open'");
    viewTvNameCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_max_card, "method 'open'");
    viewTvMaxCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first means any later call fails fast with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment holds no views after its view is destroyed.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSignature = null;
    target.llArticles = null;
    target.llCircles = null;
    target.vCircleDot = null;
    target.vQuotationDot = null;
    target.vStageDot = null;
    target.tvUnreadNum = null;

    // Each listener captures target, so it is detached before the reference is dropped. This
    // breaks the link from the view back to the fragment.
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewTvHeadLines.setOnClickListener(null);
    viewTvHeadLines = null;
    viewTvPublishLetter.setOnClickListener(null);
    viewTvPublishLetter = null;
    viewTvCircle.setOnClickListener(null);
    viewTvCircle = null;
    viewTvLetterSpace.setOnClickListener(null);
    viewTvLetterSpace = null;
    viewTvQuotations.setOnClickListener(null);
    viewTvQuotations = null;
    viewTvRecordQuotation.setOnClickListener(null);
    viewTvRecordQuotation = null;
    viewTvQuotationSpace.setOnClickListener(null);
    viewTvQuotationSpace = null;
    viewTvStage.setOnClickListener(null);
    viewTvStage = null;
    viewTvShoot.setOnClickListener(null);
    viewTvShoot = null;
    viewTvMovieSpace.setOnClickListener(null);
    viewTvMovieSpace = null;
    viewTvPublishNews.setOnClickListener(null);
    viewTvPublishNews = null;
    viewTvPublishMovie.setOnClickListener(null);
    viewTvPublishMovie = null;
    viewTvPublishArticle.setOnClickListener(null);
    viewTvPublishArticle = null;
    viewTvGuestSpace.setOnClickListener(null);
    viewTvGuestSpace = null;
    viewTvBlog.setOnClickListener(null);
    viewTvBlog = null;
    viewTvTemplate.setOnClickListener(null);
    viewTvTemplate = null;
    viewTvSecretaryDesk.setOnClickListener(null);
    viewTvSecretaryDesk = null;
    viewTvNameCard.setOnClickListener(null);
    viewTvNameCard = null;
    viewTvMaxCard.setOnClickListener(null);
    viewTvMaxCard = null;

    // Runs last, clearing the base class bindings after this class's own.
    super.unbind();
  }
}
