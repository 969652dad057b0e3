/*
 * Connects SpiderFriendActivity's add, reduce and confirm views to its fields and click handlers,
 * on top of the bindings made by its base class. The one-argument constructor binds against the
 * activity window's decor view. The two-argument one looks up each required view, casts it into
 * its field, keeps it, and attaches a debouncing click listener that calls add, reduce or affirm.
 * unbind clears the fields and listeners, then runs the base unbind, and throws if the bindings
 * were already cleared.
 */
package com.mivivan.spiderletter.ui.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity_ViewBinding;

public class SpiderFriendActivity_ViewBinding extends BaseReturnRefreshActivity_ViewBinding {
    /**
     * Held so unbind can null the activity's fields; set to null on unbind, which marks this
     * binding as spent.
     */
    private SpiderFriendActivity target;

    /**
     * The clicked views are kept separately so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View addClickView;

    private View reduceClickView;

    private View affirmClickView;

    public SpiderFriendActivity_ViewBinding(SpiderFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpiderFriendActivity_ViewBinding(final SpiderFriendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'add'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        addClickView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps on the add icon
        // launches the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'reduce'");
        target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        reduceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'affirm'");
        target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", TextView.class);
        affirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.affirm();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken before this.target is nulled so the activity's fields can still be
        // cleared below.
        SpiderFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
        target.ivReduce = null;
        target.tvAffirm = null;

        // Listeners are removed from the stored views so they no longer hold references back to
        // the activity.
        addClickView.setOnClickListener(null);
        addClickView = null;
        reduceClickView.setOnClickListener(null);
        reduceClickView = null;
        affirmClickView.setOnClickListener(null);
        affirmClickView = null;

        // The base class's bindings are released last, after this class's own.
        super.unbind();
    }
}
