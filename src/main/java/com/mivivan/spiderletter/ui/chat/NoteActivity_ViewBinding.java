/*
 * Binds NoteActivity's note input to its etContent field, on top of the base refresh-screen
 * binding. No click listener is attached here; the input's send action is wired by the activity
 * itself.
 */
package com.mivivan.spiderletter.ui.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class NoteActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
  private NoteActivity target;

  public NoteActivity_ViewBinding(NoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(NoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // Nulling target next makes a second unbind() fail here rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    super.unbind();
  }
}
