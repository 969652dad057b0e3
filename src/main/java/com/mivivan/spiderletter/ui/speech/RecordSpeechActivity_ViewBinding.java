/*
 * Connects RecordSpeechActivity's five annotated view fields and its two click methods to the
 * layout. The wave view and labels are looked up by id. The next label is both stored in tvNext
 * and wired to next(), and the record container calls record(). unbind clears the fields and
 * listeners and throws if it is run twice.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.CircleWaveView;

public class RecordSpeechActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private RecordSpeechActivity target;

    private View view7f0905a8;
    private View view7f090434;

    public RecordSpeechActivity_ViewBinding(RecordSpeechActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordSpeechActivity_ViewBinding(final RecordSpeechActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.wvEffect = Utils.findRequiredViewAsType(source, R.id.wv_effect, "field 'wvEffect'", CircleWaveView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both in
        // case the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
        // castView checks that the found view really is a TextView before storing it in tvNext.
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f0905a8 = view;
        // The debouncing listener ignores a rapid second click, so a double tap does not call next
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_record, "method 'record'");
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.record();
            }
        });
    }

    @Override
    public void unbind() {
        RecordSpeechActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvEffect = null;
        target.tvStatus = null;
        target.tvTip = null;
        target.tvSecond = null;
        target.tvNext = null;

        // Listeners are detached before the references are dropped, so neither view still points
        // at the activity.
        view7f0905a8.setOnClickListener(null);
        view7f0905a8 = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        super.unbind();
    }
}
