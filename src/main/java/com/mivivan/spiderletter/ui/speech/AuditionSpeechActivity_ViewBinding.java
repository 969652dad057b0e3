/*
 * Connects AuditionSpeechActivity's annotated fields and click methods to its layout. The
 * constructor looks up the seek bar and the two labels, and wires the save and delete views to
 * save() and delete() through debouncing click listeners. unbind reverses this by nulling the
 * fields and the listeners, and it may run only once per binding.
 */
package com.mivivan.spiderletter.ui.speech;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AuditionSpeechActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private AuditionSpeechActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View view7f0905e9;
    private View view7f090548;

    public AuditionSpeechActivity_ViewBinding(AuditionSpeechActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AuditionSpeechActivity_ViewBinding(final AuditionSpeechActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes this lookup fail; the quoted string
        // names the field in that failure message.
        target.vsBar = Utils.findRequiredViewAsType(source, R.id.vs_bar, "field 'vsBar'", SeekBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        view7f0905e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
        view7f090548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        AuditionSpeechActivity target = this.target;
        // The first unbind clears target, so a second call throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vsBar = null;
        target.tvProgress = null;
        target.tvLength = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        view7f0905e9.setOnClickListener(null);
        view7f0905e9 = null;
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
        super.unbind();
    }
}
