/*
 * Wires the group settings screen into PreparatoryOfficeActivity. The constructor finds each view
 * by id in the source hierarchy, stores the ones the activity needs in its fields, and attaches
 * click listeners that forward taps to the activity's handler methods. The base class binds its
 * own views first through super. unbind reverses this: it nulls the activity fields, detaches each
 * listener, and then lets the base class clear its part. A binding instance can be unbound only
 * once, and a second unbind throws.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PreparatoryOfficeActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PreparatoryOfficeActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener.
   * Several of them, from tvLookMore down, have no matching activity field and could not be
   * reached otherwise.
   */
  private View llManagerView;

  private View llApprovalView;

  private View btnDismissView;

  private View btnQuitView;

  private View tvLookMoreView;

  private View llNameView;

  private View llGiftOfficeView;

  private View llAnnouncementView;

  private View llInviteView;

  private View llNicknameView;

  private View llCheckView;

  private View llClearView;

  /**
   * Binds against the window's decor view, so it works only once the activity's layout is in place
   * and every id below can be found there.
   */
  public PreparatoryOfficeActivity_ViewBinding(PreparatoryOfficeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreparatoryOfficeActivity_ViewBinding(final PreparatoryOfficeActivity target, View source) {
    // The base-class fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view. It holds the found view while that view is cast into a
    // field, kept for unbind and given its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field if the id
    // is missing or the view has a different type. A layout change that drops or retypes one of
    // these ids therefore fails when the screen is created, not later with a null.
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvConvener = Utils.findRequiredViewAsType(source, R.id.tv_convener, "field 'tvConvener'", TextView.class);
    target.llAnchor = Utils.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tvAnchor'", TextView.class);
    target.vAnchorDivider = Utils.findRequiredView(source, R.id.v_anchor_divider, "field 'vAnchorDivider'");
    target.tvGiftOffice = Utils.findRequiredViewAsType(source, R.id.tv_gift_office, "field 'tvGiftOffice'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvAnnouncementNext = Utils.findRequiredViewAsType(source, R.id.tv_announcement_next, "field 'tvAnnouncementNext'", TextView.class);
    target.flAnnouncement = Utils.findRequiredViewAsType(source, R.id.fl_announcement, "field 'flAnnouncement'", FrameLayout.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.svMessage = Utils.findRequiredViewAsType(source, R.id.sv_message, "field 'svMessage'", Switch.class);
    // A view that is both a field and a click target is found once untyped, then castView checks
    // its type for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_manager, "field 'llManager' and method 'manager'");
    target.llManager = Utils.castView(view, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    llManagerView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run manager() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manager();
      }
    });
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.vManagerDivider = Utils.findRequiredView(source, R.id.v_manager_divider, "field 'vManagerDivider'");
    view = Utils.findRequiredView(source, R.id.ll_approval, "field 'llApproval' and method 'attendanceApproval'");
    target.llApproval = Utils.castView(view, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
    llApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attendanceApproval();
      }
    });
    target.vApprovalDivider = Utils.findRequiredView(source, R.id.v_approval_divider, "field 'vApprovalDivider'");
    // The activity declares both group-exit views as Button, so a layout that changes either one
    // to another widget type fails the cast here.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'dismissGroup'");
    target.btnDismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'quitGroup'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quitGroup();
      }
    });
    // From here on, views are bound for clicks only. Their description strings name just the
    // method, and the activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "method 'lookMore'");
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'changeName'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_office, "method 'giftOffice'");
    llGiftOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftOffice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_announcement, "method 'announcement'");
    llAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.announcement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'invite'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'nickname'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'checkRedEnvelopeGift'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRedEnvelopeGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'clearHistory'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before anything else is cleared, so a second
    // call hits the check and throws instead of touching views that were already released.
    PreparatoryOfficeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the old view tree. Any code in the
    // activity that reads them after unbind sees null.
    target.tvSignNum = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvConvener = null;
    target.llAnchor = null;
    target.tvAnchor = null;
    target.vAnchorDivider = null;
    target.tvGiftOffice = null;
    target.tvBeginTime = null;
    target.tvAnnouncementNext = null;
    target.flAnnouncement = null;
    target.tvAnnouncement = null;
    target.tvNickname = null;
    target.svMessage = null;
    target.llManager = null;
    target.tvManager = null;
    target.vManagerDivider = null;
    target.llApproval = null;
    target.vApprovalDivider = null;
    target.btnDismiss = null;
    target.btnQuit = null;

    // Each anonymous listener captures the activity as target. Removing the listeners stops a view
    // that outlives this binding from keeping the activity reachable.
    llManagerView.setOnClickListener(null);
    llManagerView = null;
    llApprovalView.setOnClickListener(null);
    llApprovalView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llGiftOfficeView.setOnClickListener(null);
    llGiftOfficeView = null;
    llAnnouncementView.setOnClickListener(null);
    llAnnouncementView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;

    // The base class releases its bindings last, the reverse of the constructor, which bound them
    // first.
    super.unbind();
  }
}
