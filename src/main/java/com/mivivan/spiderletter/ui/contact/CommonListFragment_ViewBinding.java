/*
 * Binds CommonListFragment's menu, text, divider and empty-state views from an inflated layout and
 * wires five rows to the fragment's click methods. The constructor lets the parent binding run
 * first. It then looks up each required view by id, assigns the fragment's fields, and wraps each
 * click target in a debouncing listener that calls the matching fragment method. unbind undoes
 * this in reverse: it clears the fragment's fields, detaches each stored listener, and then hands
 * off to the parent's unbind.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment_ViewBinding;

public class CommonListFragment_ViewBinding extends BaseRefreshFragment_ViewBinding {
    private CommonListFragment target;

    /**
     * Each of these fields keeps a clicked view so unbind can later remove its listener; the
     * fragment itself holds only some of them.
     */
    private View view7f0905d5;
    private View view7f09023b;
    private View view7f09025a;
    private View view7f090238;
    private View view7f09021d;

    public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        View view;
        // One lookup serves both the tvRecentChat field and the recentChat click, so castView
        // checks the type of the view already found instead of searching again.
        view = Utils.findRequiredView(source, R.id.tv_recent_chat, "field 'tvRecentChat' and method 'recentChat'");
        target.tvRecentChat = Utils.castView(view, R.id.tv_recent_chat, "field 'tvRecentChat'", TextView.class);
        view7f0905d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recentChat();
            }
        });
        target.tvNewFriend = Utils.findRequiredViewAsType(source, R.id.tv_new_friend, "field 'tvNewFriend'", TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The new-friend row is bound only for its click; the text inside it comes through
        // tv_new_friend above.
        view = Utils.findRequiredView(source, R.id.ll_new_friend, "method 'newFriend'");
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spider_friend, "method 'spiderFriend'");
        view7f09025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.spiderFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_movie_friend, "method 'movieFriend'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.movieFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_circle_group, "method 'circleGroup'");
        view7f09021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.circleGroup();
            }
        });
    }

    @Override
    public void unbind() {
        CommonListFragment target = this.target;
        // The target is nulled before anything else, so a second unbind call finds null and
        // throws; each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMenu = null;
        target.tvRecentChat = null;
        target.tvNewFriend = null;
        target.vDivider = null;
        target.llEmpty = null;

        view7f0905d5.setOnClickListener(null);
        view7f0905d5 = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
        view7f09025a.setOnClickListener(null);
        view7f09025a = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f09021d.setOnClickListener(null);
        view7f09021d = null;

        // The parent's bindings are released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
