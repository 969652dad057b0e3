/*
 * A focusable popup with a single shield option. Tapping it dismisses the popup and then calls
 * OnShieldListener.onShield, which leaves the actual shielding to the caller.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivivan.spiderletter.R;

/**
 * 新闻视频行的“不感兴趣”菜单。点屏蔽后关闭并回调，由列表的监听屏蔽该条；filmsId 只标明是哪条。
 */
public class NewsPopup extends PopupWindow {

    public NewsPopup(Context context, long filmsId, OnShieldListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_news, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the focusable flag passed to super, a touch outside the popup dismisses
        // it.
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_shield).setOnClickListener(v -> {
            dismiss();
            listener.onShield();
        });
    }

    public interface OnShieldListener {
        void onShield();
    }
}
