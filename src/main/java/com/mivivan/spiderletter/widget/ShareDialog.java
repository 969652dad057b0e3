/*
 * Presents a bottom share panel whose four targets map to the ShareType values. Through showDialog
 * the caller decides whether the collect, group and circle targets are visible, while the friend
 * target is always shown. onViewCreated routes each target through the option helper, which sets
 * its visibility and a click that reports the type to the listener before dismissing. The flags
 * and the listener are protected fields, so subclasses can read them.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.spiderletter.R;

/**
 * 底部分享面板：好友总在；收藏、群组、蜘蛛圈按参数显示。点一项先回调其 ShareType 再关闭。
 */
public class ShareDialog extends CommonDialog {

    public enum ShareType {
        SHARE_COLLECT, SHARE_CIRCLE, SHARE_GROUP, SHARE_FRIEND
    }

    /**
     * Visibility flags copied in by showDialog. They are not saved, and the onCreate check closes
     * a recreated instance whose listener is gone.
     */
    protected boolean showCollect, showGroup, showCircle;
    protected OnShareListener listener;

    public static ShareDialog showDialog(FragmentManager fragmentManager, boolean showCollect, boolean showGroup, boolean showCircle, OnShareListener listener) {
        ShareDialog dialog = new ShareDialog();
        dialog.showCollect = showCollect;
        dialog.showGroup = showGroup;
        dialog.showCircle = showCircle;
        dialog.listener = listener;
        dialog.show(fragmentManager, ShareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        if (savedInstanceState != null && listener == null) {
            // 系统重建时回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        option(view, R.id.tv_collect, showCollect, ShareType.SHARE_COLLECT);
        option(view, R.id.tv_circle, showCircle, ShareType.SHARE_CIRCLE);
        option(view, R.id.tv_group, showGroup, ShareType.SHARE_GROUP);
        // Passing true keeps the friend target visible in every combination of flags.
        option(view, R.id.tv_friend, true, ShareType.SHARE_FRIEND);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Hidden targets use GONE, so they take no room in the layout. On click the callback runs
     * first and the dismiss second, the opposite order to SharePopup.
     */
    private void option(View view, int id, boolean show, ShareType type) {
        View option = view.findViewById(id);
        option.setVisibility(show ? View.VISIBLE : View.GONE);
        option.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShare(type);
            }
            dismiss();
        });
    }

    public interface OnShareListener {
        void onShare(ShareType type);
    }
}
