/*
 * Connects InformationActivity's annotated fields and click methods to views in its window, and
 * later releases them. The constructor finds each view by id and stores it in the activity field.
 * For each of the ten clickable views it also keeps the view and sets a DebouncingOnClickListener
 * that calls the matching activity method. unbind nulls the activity fields and removes those
 * listeners before handing off to the base class. A second unbind throws IllegalStateException.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class InformationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Null after unbind, which unbind uses to detect a repeated call.
   */
  private InformationActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener, even after the
   * activity's fields are nulled.
   */
  private View moreClickView;

  private View nameCardClickView;

  private View spiderLetterClickView;

  private View spiderVisitorClickView;

  private View recordSpaceClickView;

  private View movieSpaceClickView;

  private View noteClickView;

  private View addContactClickView;

  private View chatClickView;

  private View callClickView;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    // The base class binds its own views first, before this class touches the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the method. A required lookup fails with it when
    // the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'more'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling more(), which is also the
    // activity's @OnClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // These views have no click binding, so a typed lookup is all they need.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llTelephone = Utils.findRequiredViewAsType(source, R.id.ll_telephone, "field 'llTelephone'", LinearLayout.class);
    // vDivider is a plain View field, so no cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llSpace = Utils.findRequiredViewAsType(source, R.id.ll_space, "field 'llSpace'", LinearLayout.class);
    // Same pattern as iv_more: find, cast, keep the view for unbind, then route clicks to
    // nameCard().
    view = Utils.findRequiredView(source, R.id.tv_name_card, "field 'tvNameCard' and method 'nameCard'");
    target.tvNameCard = Utils.castView(view, R.id.tv_name_card, "field 'tvNameCard'", TextView.class);
    nameCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spider_letter, "field 'tvSpiderLetter' and method 'spiderLetter'");
    target.tvSpiderLetter = Utils.castView(view, R.id.tv_spider_letter, "field 'tvSpiderLetter'", TextView.class);
    spiderLetterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiderLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spider_visitor, "field 'tvSpiderVisitor' and method 'spiderVisitor'");
    target.tvSpiderVisitor = Utils.castView(view, R.id.tv_spider_visitor, "field 'tvSpiderVisitor'", TextView.class);
    spiderVisitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spiderVisitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_space, "field 'tvRecordSpace' and method 'recordSpace'");
    target.tvRecordSpace = Utils.castView(view, R.id.tv_record_space, "field 'tvRecordSpace'", TextView.class);
    recordSpaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordSpace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie_space, "field 'tvMovieSpace' and method 'movieSpace'");
    target.tvMovieSpace = Utils.castView(view, R.id.tv_movie_space, "field 'tvMovieSpace'", TextView.class);
    movieSpaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movieSpace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'note'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.note();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_contact, "field 'btnAddContact' and method 'addContact'");
    target.btnAddContact = Utils.castView(view, R.id.btn_add_contact, "field 'btnAddContact'", Button.class);
    addContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContact();
      }
    });
    // The send-message button is wired to chat(), not to a method named after the button.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'chat'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // The last binding. Every view found here is required, so a layout missing any of these ids
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'call'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field first, so the null check catches a second
    // unbind.
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivMore = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNickname = null;
    target.llTelephone = null;
    target.vDivider = null;
    target.tvTelephone = null;
    target.tvArea = null;
    target.llSpace = null;
    target.tvNameCard = null;
    target.tvSpiderLetter = null;
    target.tvSpiderVisitor = null;
    target.tvRecordSpace = null;
    target.tvMovieSpace = null;
    target.tvNote = null;
    target.btnAddContact = null;
    target.btnSendMessage = null;
    target.tvCall = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    nameCardClickView.setOnClickListener(null);
    nameCardClickView = null;
    spiderLetterClickView.setOnClickListener(null);
    spiderLetterClickView = null;
    spiderVisitorClickView.setOnClickListener(null);
    spiderVisitorClickView = null;
    recordSpaceClickView.setOnClickListener(null);
    recordSpaceClickView = null;
    movieSpaceClickView.setOnClickListener(null);
    movieSpaceClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
    addContactClickView.setOnClickListener(null);
    addContactClickView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;

    // The base class clears its own bindings last, after this class's state is released.
    super.unbind();
  }
}
