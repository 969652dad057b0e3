/*
 * Attaches ContactFragment's tab layout and pager fields and wires the search and add icons to
 * debounced calls of search and addFriend. Unlike the other bindings here, it implements Unbinder
 * directly with no parent binding. Its unbind therefore clears only what this class set: the two
 * fields and both stored click listeners. The target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.spiderletter.R;

public class ContactFragment_ViewBinding implements Unbinder {
    private ContactFragment target;

    /**
     * Held only so unbind can detach the search icon's listener.
     */
    private View view2131296735;

    private View viewIvAdd;

    public ContactFragment_ViewBinding(ContactFragment target, View source) {
        this.target = target;

        target.tlMenus = Utils.findRequiredViewAsType(source, R.id.tl_menus, "field 'tlMenus'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
        View view;
        // The search icon is looked up only for its click; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'addFriend'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFriend();
            }
        });
    }

    @Override
    public void unbind() {
        ContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMenus = null;
        target.viewPager = null;

        view2131296735.setOnClickListener(null);
        view2131296735 = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;

    }
}
