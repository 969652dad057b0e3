/*
 * Binds PublishSpiderGuestActivity's six view fields by id and wires five views to its click
 * methods through DebouncingOnClickListener. The clickable views are kept in fields so that unbind
 * can detach their listeners after nulling the activity's fields. The view with id iv_album only
 * gets a click handler and fills no field. The one-argument constructor looks the ids up under the
 * window's decor view.
 */
package com.mivivan.spiderletter.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.common.richeditor.RichEditor;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity_ViewBinding;

public class PublishSpiderGuestActivity_ViewBinding extends BaseReturnActivity_ViewBinding {
    private PublishSpiderGuestActivity target;
    /**
     * These references exist only so unbind can remove the click listeners it set.
     */
    private View saveView;
    private View sendView;
    private View selectImageView;
    private View deleteImageView;
    private View albumView;

    public PublishSpiderGuestActivity_ViewBinding(PublishSpiderGuestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishSpiderGuestActivity_ViewBinding(PublishSpiderGuestActivity target,
                                                  View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is looked up once, then cast into the field and given the listener, so the
        // field and the clicked view are the same object; the description string is what a lookup
        // failure reports.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // Each doClick just forwards to the matching activity method, which is why those methods
        // must stay public and keep their names.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'send'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'selectImage'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        selectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteImage'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteImage();
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", RichEditor.class);
        // Only the click method is bound here, so no cast and no activity field are involved.
        view = Utils.findRequiredView(source, R.id.iv_album, "method 'selectPicture'");
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPicture();
            }
        });
    }

    @Override
    public void unbind() {
        PublishSpiderGuestActivity target = this.target;
        // A second unbind fails here, because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvSend = null;
        target.etTitle = null;
        target.ivImg = null;
        target.ivDelete = null;
        target.etContent = null;
        // Removing each listener stops later clicks from calling into the activity once it is
        // unbound.
        saveView.setOnClickListener(null);
        saveView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        selectImageView.setOnClickListener(null);
        selectImageView = null;
        deleteImageView.setOnClickListener(null);
        deleteImageView = null;
        albumView.setOnClickListener(null);
        albumView = null;

        // The base class unbinds last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
