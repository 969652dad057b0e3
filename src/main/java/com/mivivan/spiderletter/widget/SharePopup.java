/*
 * Shows a small popup window with two share targets, group and friend; each click dismisses the
 * popup and then calls the matching method of the OnClickListener given to the constructor.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivivan.spiderletter.R;

/**
 * 长按收藏的演讲弹出的小菜单：分享到群、分享给好友。点一项先关闭再回调。
 */
public class SharePopup extends PopupWindow {

    public SharePopup(Context context, OnClickListener listener) {
        // The layout is inflated without a parent and the popup wraps its content. The final true
        // makes the popup focusable, so it takes input while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.tv_group).setOnClickListener(v -> {
            dismiss();
            listener.onShareGroup();
        });
        view.findViewById(R.id.tv_friend).setOnClickListener(v -> {
            dismiss();
            listener.onShareFriend();
        });
    }

    public interface OnClickListener {
        void onShareGroup();

        void onShareFriend();
    }
}
