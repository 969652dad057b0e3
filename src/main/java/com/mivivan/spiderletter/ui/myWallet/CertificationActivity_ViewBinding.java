/*
 * Assigns CertificationActivity's nine bound fields from views looked up by id and attaches
 * debouncing click listeners that call cardPhoto, occupation, cardVid and submit. The four
 * clickable views are also kept in fields of their own. That lets unbind detach their listeners
 * after nulling the activity's fields, and only then release the parent binding.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class CertificationActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private CertificationActivity target;

    /**
     * Held only for unbind; by the time the listeners are removed, the activity's own fields have
     * already been nulled, so these are the remaining references to the views.
     */
    private View viewIdCardPhoto;
    private View viewOccupation;
    private View viewCardVid;
    private View viewFinish;

    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // The decor view is the lookup root, so each id is searched in the whole window's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        // The parent constructor runs before any of this class's own lookups.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one call; a missing id or a wrong type fails
        // with the quoted field description.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
        target.mTvIdPhotoState = Utils.findRequiredViewAsType(source, R.id.tv_id_photo_state, "field 'mTvIdPhotoState'", TextView.class);
        // Clickable views take two steps, a find and then a cast, so the uncast view can also be
        // stored and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_id_card_photo, "field 'mLlIdCardPhoto' and method 'cardPhoto'");
        target.mLlIdCardPhoto = Utils.castView(view, R.id.ll_id_card_photo, "field 'mLlIdCardPhoto'", LinearLayout.class);
        viewIdCardPhoto = view;
        // The debouncing listener ignores clicks arriving in quick succession; cardPhoto adds its
        // own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardPhoto();
            }
        });
        target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_occupation_category, "field 'mLlOccupationCategory' and method 'occupation'");
        target.mLlOccupationCategory = Utils.castView(view, R.id.ll_occupation_category, "field 'mLlOccupationCategory'", LinearLayout.class);
        viewOccupation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.occupation();
            }
        });
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_card_vid, "field 'mLlCardVid' and method 'cardVid'");
        target.mLlCardVid = Utils.castView(view, R.id.ll_card_vid, "field 'mLlCardVid'", LinearLayout.class);
        viewCardVid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardVid();
            }
        });
        // Finish is bound like the other clickable views; whether it reacts depends on the enabled
        // state the activity sets, since Android does not deliver clicks to a disabled view.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'submit'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtIdNumber = null;
        target.mTvIdPhotoState = null;
        target.mLlIdCardPhoto = null;
        target.mTvOccupation = null;
        target.mLlOccupationCategory = null;
        target.mTvTime = null;
        target.mLlCardVid = null;
        target.mTvFinish = null;

        // Removing each listener drops that listener's captured reference to the activity.
        viewIdCardPhoto.setOnClickListener(null);
        viewIdCardPhoto = null;
        viewOccupation.setOnClickListener(null);
        viewOccupation = null;
        viewCardVid.setOnClickListener(null);
        viewCardVid = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;

        // The parent is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
