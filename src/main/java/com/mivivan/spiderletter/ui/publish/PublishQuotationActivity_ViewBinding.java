/*
 * Binds four views of a PublishQuotationActivity to its fields by id, in addition to whatever the
 * base binding sets up. It also clears those fields again in unbind. The one-argument constructor
 * uses the activity window's decor view as the root that the ids are looked up under.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;
import com.mivivan.spiderletter.widget.CircleWaveView;

public class PublishQuotationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private PublishQuotationActivity target;

    public PublishQuotationActivity_ViewBinding(PublishQuotationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishQuotationActivity_ViewBinding(PublishQuotationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wvEffect = Utils.findRequiredViewAsType(source, R.id.wv_effect, "field 'wvEffect'", CircleWaveView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivTranscribe = Utils.findRequiredViewAsType(source, R.id.iv_transcribe, "field 'ivTranscribe'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishQuotationActivity target = this.target;
        // The target is nulled just below, so a second unbind call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvEffect = null;
        target.tvSecond = null;
        target.llBottom = null;
        target.ivTranscribe = null;

        // This class's own fields are cleared before the base class runs its own unbind.
        super.unbind();
    }
}
