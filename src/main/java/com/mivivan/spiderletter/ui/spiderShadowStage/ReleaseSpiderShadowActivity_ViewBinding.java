/*
 * Wires a ReleaseSpiderShadowActivity's views and click handlers from a view tree. The constructor
 * looks up each required view by id, casts it into the activity's field and attaches debounced
 * listeners that call confirm() and picture(); unbind() undoes that work. The two clickable views
 * are also kept in fields here so their listeners can be detached later. unbind() may run only
 * once per binding, and afterwards the activity's view fields are null.
 */
package com.mivivan.spiderletter.ui.spiderShadowStage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class ReleaseSpiderShadowActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    /**
     * Held until unbind(); null afterwards marks the binding as cleared.
     */
    private ReleaseSpiderShadowActivity target;

    private View tvConfirmView;
    private View ivImageView;

    /**
     * Binds against the window's decor view, so the activity's layout has to be set before this
     * runs or the required lookups fail.
     */
    public ReleaseSpiderShadowActivity_ViewBinding(ReleaseSpiderShadowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseSpiderShadowActivity_ViewBinding(final ReleaseSpiderShadowActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // Debounced, so a rapid double tap calls confirm() once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'picture'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picture();
            }
        });
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
        target.svAlbum = Utils.findRequiredViewAsType(source, R.id.sv_album, "field 'svAlbum'", Switch.class);
    }

    @Override
    public void unbind() {
        ReleaseSpiderShadowActivity target = this.target;
        // A second call throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.etContent = null;
        target.ivImage = null;
        target.tvScope = null;
        target.svAlbum = null;

        // Listeners are detached before the parent unbind so the views stop holding a reference to
        // the activity.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;

        super.unbind();
    }
}
