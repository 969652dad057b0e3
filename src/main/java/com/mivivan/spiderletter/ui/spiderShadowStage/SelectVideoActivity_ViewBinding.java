/*
 * Connects SelectVideoActivity to its layout. The video view and the grid are looked up by id and
 * stored in the activity's fields, and the tv_operate view gets a debounced click listener that
 * calls operate(). unbind() clears those fields and the listener, and throws if it is called a
 * second time.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class SelectVideoActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private SelectVideoActivity target;

    private View tvOperateView;

    public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectVideoActivity_ViewBinding(final SelectVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gridView'", GridView.class);
        // tv_operate is bound only for its click and the activity has no field for it, so this
        // binding keeps the only reference, which unbind() needs.
        view = Utils.findRequiredView(source, R.id.tv_operate, "method 'operate'");
        tvOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.operate();
            }
        });
    }

    @Override
    public void unbind() {
        SelectVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vvVideo = null;
        target.gridView = null;

        tvOperateView.setOnClickListener(null);
        tvOperateView = null;

        super.unbind();
    }
}
