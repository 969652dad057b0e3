/*
 * Binds a background image view and two text views into a quotations activity, and makes clicks on
 * the text views call the activity's message and rank methods. The clicked views are also kept in
 * this binding's own fields, so unbind can remove their listeners after it clears the activity's
 * references. The superclass binding runs first in the constructor and last in unbind.
 */
package com.mivivan.spiderletter.ui.quotations;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;
import com.mivivan.spiderletter.widget.SpaceQuoationImageView;

public class QuotationsActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
    private QuotationsActivity target;

    private View tvCommentNumView;
    private View tvRankView;

    public QuotationsActivity_ViewBinding(QuotationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuotationsActivity_ViewBinding(QuotationsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", SpaceQuoationImageView.class);
        View view;
        // The view is fetched once as a plain View, so the same instance can be cast into the
        // field, kept for unbinding and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum' and method 'message'");
        target.mTvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        tvCommentNumView = view;
        // The debouncing listener ignores a click that comes too soon after another, so a quick
        // double tap calls message only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'mTvRank' and method 'rank'");
        target.mTvRank = Utils.castView(view, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        tvRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rank();
            }
        });
    }

    @Override
    public void unbind() {
        QuotationsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBg = null;
        target.mTvCommentNum = null;
        target.mTvRank = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity through the
        // captured target.
        tvCommentNumView.setOnClickListener(null);
        tvCommentNumView = null;
        tvRankView.setOnClickListener(null);
        tvRankView = null;

        super.unbind();
    }
}
