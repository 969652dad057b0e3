/*
 * Binds the authorized-manager screen's list view on top of the bindings its base class makes.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AuthorizedManagerActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
  private AuthorizedManagerActivity target;

  public AuthorizedManagerActivity_ViewBinding(AuthorizedManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizedManagerActivity_ViewBinding(AuthorizedManagerActivity target, View source) {
    // The base binding runs first so the shared views are bound before this screen's own field.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthorizedManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This screen's field is cleared before the base bindings are released, and a second unbind()
    // call throws.
    target.recyclerView = null;

    super.unbind();
  }
}
