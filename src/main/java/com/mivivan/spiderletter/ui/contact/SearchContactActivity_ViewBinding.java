/*
 * Connects SearchContactActivity's search box, clear icon, result list and search button to its
 * fields, and the clear, search and back views to clear, goSearch and back. It matches the
 * @BindView and @OnClick annotations there: a missing or wrongly typed view throws at bind time.
 * unbind undoes every assignment and listener.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;

/**
 * SearchContactActivity extends BaseActivity, which has no binding, so this binds iv_back itself and
 * unbind makes no super call.
 */
public class SearchContactActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which uses it to refuse a second call.
   */
  private SearchContactActivity target;

  /**
   * Click targets are kept only so unbind can remove their listeners.
   */
  private View viewIvBack;
  private View viewIvClear;
  private View viewTvSearch;

  public SearchContactActivity_ViewBinding(SearchContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is both the ivClear field and the tap target for clear(), found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'goSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // Taps that arrive before the debouncer re-enables are dropped instead of calling goSearch
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    // iv_back is only a tap target; it calls back, which calls onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.recyclerView = null;
    target.tvSearch = null;

    // Listeners are removed after the fields are nulled, so a late tap cannot call into the
    // cleared activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
