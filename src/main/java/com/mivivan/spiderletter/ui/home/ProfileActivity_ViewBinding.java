/*
 * Butter Knife binding for ProfileActivity. The constructor finds the avatar image and six text
 * views by id under the given root and writes them into the activity's fields. It then attaches
 * debounced click listeners to six rows, which call the activity's avatar, nickname, signature,
 * education, occupation and type handlers. The row views are kept in fields so unbind can detach
 * those listeners. unbind clears the activity's fields and then hands over to the base binding.
 */
package com.mivivan.spiderletter.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a second call.
   */
  private ProfileActivity target;

  private View viewLlAvatar;
  private View viewLlNickname;
  private View viewLlSignature;
  private View viewLlEducation;
  private View viewLlOccupation;
  private View viewLlType;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base binding binds its own views first; this class binds only the profile screen's
    // views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // One local `view` is reused for each row; the row is stored in its own field before the
    // listener is attached, because unbind needs it later.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'avatar'");
    viewLlAvatar = view;
    // The debouncing listener ignores a tap that arrives before the previous click has finished
    // being handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'nickname'");
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'signature'");
    viewLlSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'education'");
    viewLlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.education();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_occupation, "method 'occupation'");
    viewLlOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.occupation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'type'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Throws on a second call instead of silently unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are cleared.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.tvSignature = null;
    target.tvEducation = null;
    target.tvOccupation = null;
    target.tvType = null;

    // Removes each row's listener, because the anonymous listener holds the activity.
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlSignature.setOnClickListener(null);
    viewLlSignature = null;
    viewLlEducation.setOnClickListener(null);
    viewLlEducation = null;
    viewLlOccupation.setOnClickListener(null);
    viewLlOccupation = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
