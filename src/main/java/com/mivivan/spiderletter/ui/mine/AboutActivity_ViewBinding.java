/*
 * Connects AboutActivity's views to its fields and click handlers. Each id is looked up in the
 * source view and cast to TextView where a field exists. Clicks on the version label, function
 * introduction, suggestion and update rows are routed to config, functionIntroduction, suggest and
 * update through Butter Knife's debouncing listener. The clickable views are kept so unbind can
 * detach their listeners and clear every field before the base class releases its own bindings.
 */
package com.mivivan.spiderletter.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private AboutActivity target;

    private View localVersionView;
    private View functionIntroductionView;
    private View suggestView;
    private View updateView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // The same view both fills the field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_local_version, "field 'mTvLocalVersion' and method 'config'");
        target.mTvLocalVersion = Utils.castView(view, R.id.tv_local_version, "field 'mTvLocalVersion'", TextView.class);
        localVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.config();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_function_introduction, "field 'mTvFunctionIntroduction' and method 'functionIntroduction'");
        target.mTvFunctionIntroduction = Utils.castView(view, R.id.tv_function_introduction, "field 'mTvFunctionIntroduction'", TextView.class);
        functionIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.functionIntroduction();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'mTvSuggest' and method 'suggest'");
        target.mTvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        suggestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suggest();
            }
        });
        target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
        target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // The update row has no field, only a click handler, so its view is kept just for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'update'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvLocalVersion = null;
        target.mTvFunctionIntroduction = null;
        target.mTvSuggest = null;
        target.mTvNew = null;
        target.mTvNewVersion = null;
        target.tvAgreement = null;

        localVersionView.setOnClickListener(null);
        localVersionView = null;
        functionIntroductionView.setOnClickListener(null);
        functionIntroductionView = null;
        suggestView.setOnClickListener(null);
        suggestView = null;
        updateView.setOnClickListener(null);
        updateView = null;

        // Called last, so the base class clears its bindings after this class's fields and
        // listeners.
        super.unbind();
    }
}
